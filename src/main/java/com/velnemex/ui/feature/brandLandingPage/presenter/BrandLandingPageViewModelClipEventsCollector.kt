/*
 * Collects offer refresh events and mirrors them into the view model's page offers by updating the
 * matching offer's favorite flag and republishing the list on the main thread.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.ui.feature.node.model.CornerOfferTile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class BrandLandingPageViewModelClipEventsCollector(
    private val model: BrandLandingPageViewModel
) : FlowCollector<RefreshEvent> {
    override suspend fun emit(value: RefreshEvent) {
        val offers = model._pageOffers.value!!
        offers.firstOrNull { offer -> offer.offerId == value.offerId }?.let { activatedOffer ->
            withContext(Dispatchers.IO) {
                // Clip and activate events mark the offer as favorite; any other event, such as an
                // unclip, clears the flag.
                activatedOffer.isFavorite =
                    when (value) {
                        is RefreshEvent.ClipEvent -> true
                        is RefreshEvent.ActivateEvent -> true
                        else -> false
                    }
            }
        }

        // The same list is reassigned even when no offer matched, so every event publishes it
        // again.
        withContext(Dispatchers.Main) { model._pageOffers.value = offers }
    }
}
