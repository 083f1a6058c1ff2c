/*
 * Supplies a showcase sample of a user review card filled with a long review text, set up through
 * one positional configure call on the fragment's context.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.OfferUserReviewCard

class OfferUserReviewSample(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View = OfferUserReviewCard(fragment.requireContext()).apply {
        configure(
            "Alex Martin",
            "4d ago",
            300,
           "Rachel's products are no doubt in the higher end taste bracket. I buy many " +
                    "of their products as you know you are buying quality and taste. The coconut " +
                    "\uD83E\uDD65 flavour is exactly how it should taste with the " +
                    "texture of the coconut too. Delicious Rachel's products are no doubt in the higher " +
                    "end taste bracket. I buy many of their products as you know you are buying quality " +
                    "and taste. The coconut \uD83E\uDD65 flavour is exactly how " +
                    "it should taste with the texture of the coconut too. Delicious"
        )
    }
}
