/*
 * Turns a tapped carousel index back into its item and tells the presenter about the tap, passing
 * both the item and the index.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.model.api.CarouselItem

internal class HomeOffersListPresenterRetrieveCarouselItemHandler(
    private val carouselItemsList: List<CarouselItem>,
    private val presenter: HomeOffersListPresenter
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside the list, or one that points at a null entry, is ignored. For example,
        // index 3 in a two-item list calls nothing.
        carouselItemsList.takeIf { it.getOrNull(index) != null }?.run {
            get(index)?.let { carouselItem ->
                presenter.onTapCarouselItem(carouselItem, index)
            }
        }
    }
}
