/*
 * Invalidates the offers manager, then returns the Completable from its server refresh, called
 * with false.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope

class OfferRefresher(
    private val model: OfferListViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope): Completable {
        model.offersManager.invalidate()
        return model.offersManager.refreshOffersListFromServer(false)
    }
}
