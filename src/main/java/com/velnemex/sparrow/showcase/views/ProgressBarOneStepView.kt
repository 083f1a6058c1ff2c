/*
 * Builds a ProgressBar configured with 2 and then sets its current step to 1.0 with true.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ProgressBar

internal class ProgressBarOneStepView(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return ProgressBar(fragment.requireContext()).apply {
            configure(2)
            // 1.0f is the lowest whole value passed to setCurrentStep in these samples, below the
            // 1.5f and 2.0f cases.
            setCurrentStep(1.0f, true)
        }
    }
}
