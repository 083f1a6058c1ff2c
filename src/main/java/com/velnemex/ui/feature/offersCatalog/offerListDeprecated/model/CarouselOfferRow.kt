/*
 * Row whose carousel arrives through LiveData. Every instance shares one constant hash code.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import androidx.lifecycle.LiveData

data class CarouselOfferRow(val data: LiveData<Carousel>) : ChildType {
    override val viewType: ViewType
        get() = ViewType.CAROUSEL_OFFER_ROW

    /**
     * equals still compares the LiveData reference, so two rows with equal hashes can still
     * differ.
     */
    override fun hashCode(): Int {
        return ViewType.CAROUSEL_OFFER_ROW.ordinal
    }
}
