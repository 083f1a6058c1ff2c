/*
 * Returns a new MainHeaderView without calling configure, so it shows whatever state the view
 * starts in.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.MainHeaderView

internal class MainHeaderProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        return MainHeaderView(context)
    }
}
