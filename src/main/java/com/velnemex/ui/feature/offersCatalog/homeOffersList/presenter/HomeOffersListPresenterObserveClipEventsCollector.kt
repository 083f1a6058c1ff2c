/*
 * Collects refresh events and passes the presenter a clipped or unclipped status for the event's
 * offer.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.domain.offer.model.RefreshEvent

import kotlinx.coroutines.flow.FlowCollector

internal class HomeOffersListPresenterObserveClipEventsCollector(
    private val presenter: HomeOffersListPresenter
) : FlowCollector<RefreshEvent> {
    override suspend fun emit(value: RefreshEvent) {
        // Clip and activate events both count as clipped; any other RefreshEvent subtype gives
        // false. For example, an activate event for offer 42 calls updateOfferClipStatus(true,
        // 42).
        val isClipped: Boolean =  if(value is RefreshEvent.ClipEvent || value is RefreshEvent.ActivateEvent)
            true
        else
            false
        presenter.updateOfferClipStatus(isClipped, value.offerId)
    }
}
