/*
 * Invalidates the view model's offers manager as soon as execute is called, then returns its
 * server refresh Completable, requested with false.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import io.reactivex.Completable

class PullToRefreshTask(private val viewModel: OfferListViewModel) {
    fun execute(): Completable {
        viewModel.offersManager.invalidate()
        return viewModel.offersManager.refreshOffersListFromServer(false)
    }
}
