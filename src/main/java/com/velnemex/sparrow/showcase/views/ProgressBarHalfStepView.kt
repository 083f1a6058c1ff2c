/*
 * Builds a ProgressBar configured with 2 and then moves it to step 1.5 with true.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ProgressBar

internal class ProgressBarHalfStepView(private val fragment: ViewsListFragment): () -> View {

    override fun invoke(): View {
        return ProgressBar(fragment.requireContext()).apply {
            configure(2)
            // 1.5f lies halfway between the 1.0f and 2.0f values used in the one-step and two-step
            // samples.
            setCurrentStep(1.5f, true)
        }
    }
}
