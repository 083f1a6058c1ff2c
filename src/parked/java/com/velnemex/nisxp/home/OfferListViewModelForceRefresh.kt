/*
 * Clears the cached offers, then returns a Completable that reloads them from the server.
 */
package com.velnemex.nisxp.home

import io.reactivex.Completable

internal fun OfferListViewModel.forceRefreshOffers(): Completable {
    offersManager.invalidate()
    return offersManager.refreshOffersListFromServer(false)
}
