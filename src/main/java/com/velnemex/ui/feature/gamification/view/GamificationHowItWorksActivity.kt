/*
 * Shows a scrollable explanation screen whose advantages button is revealed only after the user
 * scrolls to the bottom. The close image finishes without setting a result, so Android reports the
 * default canceled result. The advantages button sets RESULT_OK before finishing, so a caller that
 * starts the screen through newIntent can tell the two exits apart. Screen tracking comes from the
 * trackingScreenViewEvent override.
 */
package com.velnemex.ui.feature.gamification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.ActivityGamificationHowItWorksBinding
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.fadeIn
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import io.reactivex.rxkotlin.subscribeBy

class GamificationHowItWorksActivity : BaseLocalizedActivity() {
    private val binding: ActivityGamificationHowItWorksBinding by ActivityViewBindingDelegate(
        activity = this,
        bindingInflater = ActivityGamificationHowItWorksBinding::inflate
    )

    override val trackingScreenViewEvent = TrackingEventType.Screen.VelnemexClub.HowItWorks

    companion object {
        fun newIntent(context: Context) = Intent(context, GamificationHowItWorksActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.activityGamificationHowItWorksCloseImage.setOnClickListener {
            finish()
        }

        binding.activityGamificationHowItWorksAdvantagesButton.setOnClickListener {
            // RESULT_OK records that the user left through the advantages button and not through
            // the close image.
            setResult(RESULT_OK)
            finish()
        }

        // Adds spacing_massive on top of the view's existing bottom padding and keeps its other
        // three paddings unchanged.
        binding.activityGamificationHowItWorksView.apply {
            this.setPadding(
                this.paddingLeft,
                this.paddingTop,
                this.paddingRight,
                this.paddingBottom + resources.getDimensionPixelSize(R.dimen.spacing_massive)
            )
        }

        // Reveal the advantages button once the user has scrolled to the bottom
        var advantagesButtonIsVisible = false
        // This listener fires on every scroll change and is never removed. canScrollVertically(1)
        // returns false once no further downward scroll is possible. The local flag makes the
        // reveal and fade-in happen only the first time that point is reached.
        binding.activityGamificationHowItWorksScrollView.viewTreeObserver.addOnScrollChangedListener {
            if (!binding.activityGamificationHowItWorksScrollView.canScrollVertically(1)
                && !advantagesButtonIsVisible
            ) {
                advantagesButtonIsVisible = true
                binding.activityGamificationHowItWorksAdvantagesButton.isVisible = true
                // fadeIn returns an Rx stream, and any error from it is only printed.
                binding.activityGamificationHowItWorksAdvantagesButton.fadeIn(500L)
                    .subscribeBy(
                        onError = { it.printStackTrace() }
                    )
            }
        }
    }
}
