/*
 * Sorts offers so that unused ones come first, because compareValues puts false before true.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.data.model.api.Offer

internal class BrandLandingPageViewModelUnusedOffersFirstComparator : Comparator<Offer> {
    override fun compare(offer1: Offer, offer2: Offer): Int {
        return compareValues(offer1.isUsed, offer2.isUsed)
    }
}
