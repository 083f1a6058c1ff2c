/*
 * Shows four CircularProgressBar views in fixed states and loops the fourth from 0 to 100 while
 * the fragment is resumed. The animator is created with the fragment, gets its update listener in
 * onViewCreated, is started in onResume and is cancelled in onPause.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.feature.profile.velnemexClub.home.view.CircularProgressBar

class CircularProgressBarSampleFragment : BaseFragment() {

    /**
     * Emits floats from 0 to 100 over two seconds after a half-second delay, and because repeats
     * are INFINITE only cancel() stops it.
     */
    private val progressAnimator = ValueAnimator.ofFloat(0F, 100F).apply {
        duration = 2000L
        repeatCount = ValueAnimator.INFINITE
        startDelay = 500L
    }

    override fun getLayout() = R.layout.fragment_sample_circular_progress_bar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress is read against each bar's max: bar 1 is empty (0 of 10), bar 2 a quarter full
        // (25 of 100), and bar 3 full (10 of 10).
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar1).setMax(10.0f)
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar1).setProgress(0F)

        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar2).setMax(100.0f)
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar2).setProgress(25F)

        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar3).setMax(10.0f)
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar3).setProgress(10F)

        // Max 100 matches the animator's 0 to 100 range, so each animated value maps directly onto
        // this bar.
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar4).setMax(100.0f)
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar4).setProgress(0F)

        progressAnimator.addUpdateListener {
            requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar4)
                .setProgress(it.animatedValue as Float)
        }
    }

    override fun onResume() {
        super.onResume()
        progressAnimator.start()
    }

    override fun onPause() {
        // Cancelling stops the listener before the view goes away; the listener calls
        // requireView(), which throws once no view exists.
        progressAnimator.cancel()
        super.onPause()
    }

    companion object {
        fun newInstance() = CircularProgressBarSampleFragment()
    }

}
