/*
 * Shows a referral progress bar with two labels, one over the reached part and one over the
 * remaining part. configure sets the step, texts and visibility at once, then posts the label
 * positioning, because the bar's width is only known after layout, and returns post's result, true
 * when the runnable was queued.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.databinding.ViewReferralTrackingBarBinding
import kotlin.math.max
import kotlin.math.min

class ReferralTrackingBar(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewReferralTrackingBarBinding =
        ViewReferralTrackingBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.referralTrackingBarProgressBar.configure(1, false)

    }

    fun configure(
        step: Float,
        active: String,
        inactive: String
    ): Boolean {
        binding.apply {
            referralTrackingBarProgressBar.setCurrentStep(step, false)
            referralTrackingBarActiveLabel.text = active
            referralTrackingBarInactiveLabel.text = inactive
            // The active label shows for any step above 0 and the inactive one below 1, so a step
            // of 0.5 shows both.
            referralTrackingBarActiveLabel.visibility =
                if (step > 0) View.VISIBLE else View.GONE
            referralTrackingBarInactiveLabel.visibility =
                if (step < 1f) View.VISIBLE else View.GONE
        }

        // Labels are positioned once the progress bar has been measured
        return post {
            with(binding) {
                val progressWidth: Float = referralTrackingBarProgressBar.width.toFloat()
                // Centers the active label over the middle of the reached span, clamped at 0; for
                // a 400px bar, step 0.5 and a 60px label: 0.5*400/2 - 30 = 70.
                val centeredActiveLabelPosition: Float =
                    step * progressWidth / 2 - referralTrackingBarActiveLabel.width / 2
                // Centers on the middle of the remaining span, capped so the label's right edge
                // stays at the bar's end; step 0.9 with an 80px label gives 400 - 20 - 40 = 340,
                // capped to 320.
                val centeredInactiveLabelPosition: Float =
                    progressWidth - (1 - step) * progressWidth / 2 - referralTrackingBarInactiveLabel.width / 2
                val lastAlignedInactiveLabelPosition: Float =
                    progressWidth - referralTrackingBarInactiveLabel.width
                referralTrackingBarActiveLabel.x =
                    max(0f, centeredActiveLabelPosition)
                referralTrackingBarInactiveLabel.x =
                    min(
                        lastAlignedInactiveLabelPosition,
                        centeredInactiveLabelPosition
                    )
            }
        }
    }
}
