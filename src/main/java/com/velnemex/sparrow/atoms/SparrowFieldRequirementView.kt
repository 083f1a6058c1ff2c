/*
 * Shows one requirement line, an icon beside a text, and switches it between met and unmet states.
 * For each state, checkPasswordCondition sets the icon's checked flag, swaps the icon drawable and
 * its tint, and fades the text. The result is a success icon with full-opacity text, or an error
 * icon with half-transparent text.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewFieldRequirementBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString

class SparrowFieldRequirementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewFieldRequirementBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The fade lasts 100 ms. The text is fully opaque when the requirement is met and 50%
     * transparent when it is not.
     */
    companion object {
        private const val ANIMATION_DURATION = 100L
        private const val CHECKED_TEXT_ALPHA = 1f
        private const val UNCHECKED_TEXT_ALPHA = 0.5f
    }

    fun setText(source: StringSource) {
        binding.fieldRequirementViewText.text = source.toString(context)
    }

    /**
     * Calling this again with the same value redraws the same icon and animates to the alpha the
     * text already has, so nothing visibly changes.
     */
    fun checkPasswordCondition(isChecked: Boolean) {
        binding.fieldRequirementViewIcon.isChecked = isChecked
        toggleIcon(isChecked)
        textAnimation(isChecked)
    }

    /**
     * The drawable goes on the icon's background, not its image, so the state color is applied
     * with backgroundTintList rather than a color filter.
     */
    private fun toggleIcon(isChecked: Boolean) {
        val iconRes =
            if (isChecked) R.drawable.ic_success_filled else R.drawable.ic_cross_circle_filled
        val iconColor =
            if (isChecked) context.getColor(R.color.successPrimary) else context.getColor(R.color.errorPrimary)
        binding.fieldRequirementViewIcon.apply {
            background = AppCompatResources.getDrawable(context, iconRes)
            backgroundTintList = ColorStateList.valueOf(iconColor)
        }
    }

    /**
     * The animation starts from the text's current alpha. A quick toggle therefore fades from
     * wherever the previous animation reached.
     */
    private fun textAnimation(isChecked: Boolean) {
        val alpha = if (isChecked) CHECKED_TEXT_ALPHA else UNCHECKED_TEXT_ALPHA
        binding.fieldRequirementViewText.apply {
            animate()
                .setDuration(ANIMATION_DURATION)
                .alpha(alpha)
                .start()
        }
    }
}
