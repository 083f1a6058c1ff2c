/*
 * Posts a one-shot action telling the offer list to update the clip state of the offer with the
 * given id, with true as the flag.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.CoroutineScope

class OfferFavoriteUpdater(
    private val model: OfferListViewModel,
    private val offerId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model._actionOfferList.value = LifecycleEvent(
            OfferListViewModel.Action.UpdateClipByOfferId(offerId, true),
        )
    }
}
