/*
 * Configures six GamificationProgressBar views with step counts and current steps, four fixed and
 * two kept moving by StepReachedListener callbacks. Bar 2 replays a move from step 1 to 1.8 each
 * time its listener fires. Bar 6 requests one more step per callback up to 4 and then restarts
 * from 0. Every call looks its bar up again through requireView().
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.sparrow.views.GamificationProgressBar

class GamificationProgressBarSampleFragment : BaseFragment() {

    override fun getLayout() = R.layout.fragment_sample_gamification_progress_bar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two-step bar left at step 0 with the flag off.
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar1).configure(2)
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar1).setCurrentStep(
            0F,
            false
        )

        requireView().findViewById<GamificationProgressBar>(R.id.progressBar2).configure(2)
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar2).setCurrentStep(
            1F,
            false
        )
        // The bar is first placed at 1 with the flag off, then given 1.8 with the flag on, which
        // is the move the listener below repeats.
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar2).setCurrentStep(
            1.8F,
            true
        )
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar2)
            .apply { stepReachedListener = object : GamificationProgressBar.StepReachedListener {
                override fun onStepReached(stepReached: Int) {
                    // The listener can be called after the fragment's view is gone. The nullable
                    // view property is checked first because requireView() would throw in that
                    // case.
                    if (this@GamificationProgressBarSampleFragment.view?.findViewById<GamificationProgressBar>(R.id.progressBar2) != null) {
                        // Resetting to 1 and requesting 1.8 again restarts the same move, so the
                        // bar keeps cycling for as long as callbacks arrive.
                        requireView().findViewById<GamificationProgressBar>(R.id.progressBar2)
                            .setCurrentStep(1F, false)
                        requireView().findViewById<GamificationProgressBar>(R.id.progressBar2)
                            .setCurrentStep(1.8F, true)
                    }
                }
            } }

        requireView().findViewById<GamificationProgressBar>(R.id.progressBar3).configure(4)
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar3).setCurrentStep(
            1F,
            false
        )

        requireView().findViewById<GamificationProgressBar>(R.id.progressBar4).configure(4)
        // Fractional steps are allowed: 3.2 of 4 sits partway between the third and fourth steps.
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar4).setCurrentStep(
            3.2F,
            false
        )

        requireView().findViewById<GamificationProgressBar>(R.id.progressBar5).configure(4)
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar5).setCurrentStep(
            4F,
            false
        )

        requireView().findViewById<GamificationProgressBar>(R.id.progressBar6).configure(4)
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar6).setCurrentStep(
            0F,
            false
        )
        // Starts the chain at 0 and requests step 1 with the flag on; the listener continues from
        // there.
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar6).setCurrentStep(
            1F,
            true
        )
        requireView().findViewById<GamificationProgressBar>(R.id.progressBar6)
            .apply { stepReachedListener = object : GamificationProgressBar.StepReachedListener {
                override fun onStepReached(stepReached: Int) {
                    if (this@GamificationProgressBarSampleFragment.view?.findViewById<GamificationProgressBar>(R.id.progressBar6) != null) {
                        // The 4 here matches configure(4): for steps 1 to 3 the next step is
                        // requested, for example 2 leads to 3F.
                        if (stepReached < 4) {
                            requireView().findViewById<GamificationProgressBar>(R.id.progressBar6)
                                .setCurrentStep((stepReached + 1).toFloat(), true)
                        } else {
                            // At step 4 or above the bar jumps back to 0 with the flag off and
                            // then requests 1, so the cycle begins again.
                            requireView().findViewById<GamificationProgressBar>(R.id.progressBar6)
                                .setCurrentStep(0F, false)
                            requireView().findViewById<GamificationProgressBar>(R.id.progressBar6)
                                .setCurrentStep(1F, true)
                        }
                    }
                }
            } }
    }

    companion object {
        fun newInstance() = GamificationProgressBarSampleFragment()
    }

}
