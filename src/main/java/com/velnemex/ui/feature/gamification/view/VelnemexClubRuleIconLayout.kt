/*
 * Compact icon slot for a rule row that shows either a tinted cross or check image, or a circular
 * progress view, never both at once. Each setter first switches visibility between the two child
 * views and then configures the visible one. Because of this, whichever setter ran last decides
 * what is shown.
 */
package com.velnemex.ui.feature.gamification.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.velnemex.databinding.ViewVelnemexClubRuleIconBinding
import com.velnemex.sparrow.R

class VelnemexClubRuleIconLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding inflates the icon layout into this FrameLayout, which becomes its parent.
     */
    private val binding = ViewVelnemexClubRuleIconBinding.inflate(
            LayoutInflater.from(context),
            this
    )

    init {
        layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Hides the progress view and tints the cross drawable with `colorRes`.
     */
    fun setCrossIcon(@ColorRes colorRes: Int, alpha: Float = 1f) {
        binding.velnemexClubIconImage.visibility = VISIBLE
        binding.velnemexClubIconCircular.visibility = GONE
        binding.velnemexClubIconImage.setImageResource(R.drawable.ic_cross)
        // `SRC_IN` keeps the drawable's shape and replaces its color, so one drawable can appear
        // in any tint.
        binding.velnemexClubIconImage.setColorFilter(
                context.getColor(colorRes),
                PorterDuff.Mode.SRC_IN
        )
    }

    fun setCheckIcon(@ColorRes colorRes: Int, alpha: Float = 1f) {
        binding.velnemexClubIconImage.visibility = VISIBLE
        binding.velnemexClubIconCircular.visibility = GONE
        binding.velnemexClubIconImage.setImageResource(R.drawable.ic_check_dark)
        binding.velnemexClubIconImage.setColorFilter(
                context.getColor(colorRes),
                PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Max is set before progress, so the progress value is applied against the new maximum.
     */
    fun setCircularProgressBar(max: Float, progress: Float) {
        binding.velnemexClubIconImage.visibility = GONE
        binding.velnemexClubIconCircular.visibility = VISIBLE
        binding.velnemexClubIconCircular.setMax(max)
        binding.velnemexClubIconCircular.setProgress(progress)
    }

    /**
     * Only recolors the circular view; visibility is left to the setters above.
     */
    fun setUpNotificationStyle() {
        binding.velnemexClubIconCircular.updateColors(
                backgroundColor = context.getColor(R.color.tertiaryDark),
                textColor = context.getColor(R.color.success)
        )
    }
}
