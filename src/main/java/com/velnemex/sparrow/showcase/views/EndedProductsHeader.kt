/*
 * Supplies a showcase sample: each invoke builds a new category tiles header from the fragment's
 * context and configures it with a fixed title, a fixed description and an empty counter string.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.CategoryTilesHeader

class EndedProductsHeader(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return CategoryTilesHeader(fragment.requireContext()).configure(
            title = "Ended products",
            counter = "",
            description = "You can still request your cashback, as long as you’ve bought these product within the dates in the offer T&Cs"
        )
    }
}
