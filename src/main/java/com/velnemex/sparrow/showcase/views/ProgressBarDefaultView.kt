/*
 * Builds a ProgressBar configured with 2 and never calls setCurrentStep. It is the only
 * ProgressBar sample that shows the state configure alone leaves.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ProgressBar

internal class ProgressBarDefaultView(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return ProgressBar(fragment.requireContext()).apply {
            configure(2)
        }
    }
}
