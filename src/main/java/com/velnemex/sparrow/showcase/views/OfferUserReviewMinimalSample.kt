/*
 * Supplies a showcase sample of a user review card, configured positionally with a name, an age
 * string, a zero and a short text.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.OfferUserReviewCard

class OfferUserReviewMinimalSample(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View = OfferUserReviewCard(fragment.requireContext()).apply {
        configure(
            "Alex M",
            "40d ago",
            0,
            "Rachel's products"
        )
    }
}
