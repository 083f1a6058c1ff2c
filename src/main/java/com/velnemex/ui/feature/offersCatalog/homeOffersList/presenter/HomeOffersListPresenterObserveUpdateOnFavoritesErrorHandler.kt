/*
 * Error callback for observing favorites updates; the throwable is dropped and nothing is
 * reported.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

internal object HomeOffersListPresenterObserveUpdateOnFavoritesErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Errors are ignored
    }
}
