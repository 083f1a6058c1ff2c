package com.velnemex.nisxp.home

import io.reactivex.Completable

/**
 * Same steps as forceRefreshOffers; invalidation happens eagerly, before subscription.
 */
internal fun OfferListViewModel.pullToRefreshOffers(): Completable {
    offersManager.invalidate()
    return offersManager.refreshOffersListFromServer(false)
}
