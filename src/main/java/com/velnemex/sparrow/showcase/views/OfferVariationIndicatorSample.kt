/*
 * Supplies a showcase sample of an offer variation view whose products list is set to identical
 * entries sharing one image URL and one name.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.OfferVariationWithIndicator

class OfferVariationIndicatorSample(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View = OfferVariationWithIndicator(fragment.requireContext()).apply {
        products = (
            ((1..6).map {
                OfferVariationWithIndicator.Product(
                    productImageUrl = "https://dojwn62xby8qn.cloudfront.net/public/offer_presentations/product/17971-1595836898.png?1595836898",
                    productName = "Lipton Ice Tea Lemon 500ml"
                )
            })
        )
    }
}
