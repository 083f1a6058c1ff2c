/*
 * When invoked with a disposable, reloads the carousel items and then the offers, passing false.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import io.reactivex.disposables.Disposable

class TransactionRefreshHandler(
    private val model: OfferListViewModel,
) {
    operator fun invoke(disposable: Disposable) {
        model.retrieveCarouselItems()
        model.refreshOffers(false)
    }
}
