/*
 * Builds a VelnemexClubProgressBar configured with 2 and two new ImageViews, then sets a
 * fractional current step of 1.7.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.ImageView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.views.VelnemexClubProgressBar

internal class VelnemexClubProgressBarSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return VelnemexClubProgressBar(fragment.requireContext()).apply {
            // The two ImageViews are created fresh on each invoke. One shows ic_star and the other
            // ic_star_filled, and they are handed over in that order.
            configure(
                2,
                ImageView(fragment.requireContext()).apply {
                    setImageResource(R.drawable.ic_star)
                },
                ImageView(fragment.requireContext()).apply {
                    setImageResource(R.drawable.ic_star_filled)
                })
            // false is passed here, whereas every ProgressBar sample passes true to
            // setCurrentStep.
            setCurrentStep(1.7f, false)
        }
    }
}
