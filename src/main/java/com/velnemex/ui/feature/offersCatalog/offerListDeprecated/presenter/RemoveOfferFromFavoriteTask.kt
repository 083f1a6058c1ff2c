/*
 * On execute, publishes an UpdateClipByOfferId action for the stored offer id with the flag false,
 * wrapped in a LifecycleEvent.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel.Action
import com.velnemex.nisxp.node.utils.LifecycleEvent

class RemoveOfferFromFavoriteTask(private val viewModel: OfferListViewModel, private val offerId: Long) {
    fun execute() {
        viewModel._actionOfferList.value = LifecycleEvent(Action.UpdateClipByOfferId(offerId, false))
    }
}
