/*
 * Holds one carousel and, when invoked, writes it into the view model's carousel state, replacing
 * any earlier value.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Carousel

private class RetrieveCarouselItemsAction(
    private val model: OfferListViewModel,
    private val carousel: Carousel
) {
    suspend operator fun invoke() {
        model._carousel.value = carousel
    }
}
