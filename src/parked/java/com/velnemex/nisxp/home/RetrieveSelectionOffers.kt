/*
 * Loads clipped nodes from the offers manager's storage, turns each one into a selection card, and
 * publishes the resulting list as the view model's selection on the main dispatcher.
 */
package com.velnemex.nisxp.home

import com.velnemex.nisxp.home.data.Selection
import com.velnemex.nisxp.home.data.SelectionCard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun retrieveSelectionOffers(model: OfferListViewModel) {
    // Keeping only nodes with an offer image URL and name means offer is non-null below.
    val selectionNodes = model.offersManager.getClippedNodesFromStorage()
        .filter { it.offer?.productImageUrl != null && it.offer?.name != null }
    val selectionCards = selectionNodes.map {
        SelectionCard(
            id = it.id!!,
            offerId = it.offerId!!,
            imageUrl = it.offer!!.productImageUrl,
            offerName = it.offer!!.name,
            hasStartedLifecycle = model.getOpenSelectionLifecycleStatus(it),
            isClosed = it.isClosed
        )
    }
    withContext(Dispatchers.Main) {
        model._selection.value = Selection(itemList = selectionCards)
    }
}
