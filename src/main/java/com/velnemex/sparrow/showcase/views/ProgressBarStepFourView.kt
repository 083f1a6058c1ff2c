/*
 * Builds a ProgressBar configured with 5, the largest count among the samples, then sets step 4.0
 * with true.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ProgressBar

internal class ProgressBarStepFourView(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return ProgressBar(fragment.requireContext()).apply {
            configure(5)
            // 4.0f is one below the 5 passed to configure, so this sample stops short of the last
            // value.
            setCurrentStep(4.0f, true)
        }
    }
}
