/*
 * A rounded legend panel with three labels and a close button. It is filled by either configure
 * overload and slid in or out with a view property animation.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.CornerRadiusDrawable
import com.velnemex.sparrow.databinding.ViewMapLegendBinding

class MapLegend @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ViewMapLegendBinding = ViewMapLegendBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // All four corners share the radius_sm dimension.
        context.resources.getDimension(R.dimen.radius_sm).let { radius ->
            background = CornerRadiusDrawable(radius, radius, radius, radius).apply {
                setColor(context.getColor(R.color.bgSeptenary))
            }
        }
    }

    fun configure(
        verifiedLabel: String, eligibleLabel: String, description: String
    ) {
        binding.apply {
            mapLegendTextViewVerified.text = verifiedLabel
            mapLegendTextViewEligible.text = eligibleLabel
            mapLegendTextViewDescription.text = description
        }
    }

    /**
     * Same as the string overload, but resolves each label from a string resource.
     */
    fun configure(
        @StringRes verifiedLabelRes: Int, @StringRes eligibleLabelRes: Int, @StringRes descriptionRes: Int
    ) {
        binding.apply {
            mapLegendTextViewVerified.setText(verifiedLabelRes)
            mapLegendTextViewEligible.setText(eligibleLabelRes)
            mapLegendTextViewDescription.setText(descriptionRes)
        }
    }

    fun setOnCancelClickListener(listener: OnClickListener) {
        binding.mapLegendCloseButton.setOnClickListener(listener)
    }

    fun showMapLegend() {
        visibility = VISIBLE
        // Visibility is set first so the animation back to rest and full opacity can be seen.
        this.animate().translationY(0f).alpha(1f)
    }

    fun hideMapLegend() {
        // Only slides 500 px down and fades out. Visibility stays VISIBLE, so showMapLegend can
        // reverse the motion from wherever the animation stopped.
        this.animate().translationY(500f).alpha(0f)
    }
}
