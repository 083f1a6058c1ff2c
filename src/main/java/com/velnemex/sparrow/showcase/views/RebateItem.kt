/*
 * Builds a RebateView with all four texts (before, highlight, after and strikethrough) and makes a
 * tap on it call hide.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.RebateView

class RebateItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = RebateView(context)
        view.configure(
            before = "From 1 to 3 articles",
            highlight = "$1,70 to $2,47",
            after = "on 1 to 3",
            strikethrough = "-20% to -40%",
        )
        // The listener calls hide on this same view, so the sample exercises hide.
        view.setOnClickListener {
            view.hide()
        }
        return view
    }
}
