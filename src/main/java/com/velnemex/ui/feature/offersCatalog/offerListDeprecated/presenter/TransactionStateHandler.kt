/*
 * Handles transaction state changes. Only an ended or failed transaction reloads the carousel, the
 * offers (passing true) and the clipped offers, in that order. Null and all other states do
 * nothing.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl.TransactionState

class TransactionStateHandler(
    private val model: OfferListViewModel,
) {
    operator fun invoke(state: TransactionState?) {
        if (state == TransactionState.TransactionEnd ||
            state == TransactionState.TransactionFail
        ) {
            model.retrieveCarouselItems()
            model.refreshOffers(true)
            model.retrieveClippedOffers()
        }
    }
}
