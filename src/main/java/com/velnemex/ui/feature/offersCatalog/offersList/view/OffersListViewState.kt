/*
 * Closed set of instructions the offers list view acts on: replace the list, stop the refresh
 * indicator, navigate by deeplink or node id, or show one of two alerts.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.view

import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed class OffersListViewState {
    data class UpdateOffersList(val offersList: List<OffersListCellType>?) : OffersListViewState()
    data object HideRefresh : OffersListViewState()
    data class GoToDeeplink(val deeplink: Deeplink) : OffersListViewState()
    data class GoToOffer(val nodeId: Long) : OffersListViewState()
    data class ShowAlert(val title: StringSource, val message: StringSource) : OffersListViewState()
    data class ShowActivationFailAlert(val offerName: String) : OffersListViewState()
}
