/*
 * Builds a ProgressBar configured with 2 and then sets its current step to 2.0 with true.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ProgressBar

internal class ProgressBarTwoStepView(private val fragment: ViewsListFragment): () -> View {
    override fun invoke(): View {
        return ProgressBar(fragment.requireContext()).apply {
            configure(2)
            // 2.0f equals the 2 passed to configure, so this is the highest value reachable among
            // the two-step samples.
            setCurrentStep(2.0f, true)
        }
    }
}
