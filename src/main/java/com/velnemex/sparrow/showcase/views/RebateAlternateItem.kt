package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.RebateView

class RebateAlternateItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = RebateView(context)
        // Only the two rebate values are given; unlike RebateItem, the before and after texts are
        // left out.
        view.configure(
            highlight = "$1,70 to $2,47",
            strikethrough = "-20% to -40%",
        )
        view.setOnClickListener {
            view.hide()
        }
        return view
    }
}
