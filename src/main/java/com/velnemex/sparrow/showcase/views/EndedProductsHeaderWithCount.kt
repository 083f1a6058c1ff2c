/*
 * Supplies a showcase sample: each invoke builds a new category tiles header from the fragment's
 * context, with the same title and description as the ended products sample plus a counter of
 * twelve offers.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.CategoryTilesHeader

class EndedProductsHeaderWithCount(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return CategoryTilesHeader(fragment.requireContext()).configure(
            title = "Ended products",
            counter = "12 offers",
            description = "You can still request your cashback, as long as you’ve bought these product within the dates in the offer T&Cs"
        )
    }
}
