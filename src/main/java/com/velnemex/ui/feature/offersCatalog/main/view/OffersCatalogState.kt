/*
 * Closed set of states the offers catalog view can receive; because the class is sealed, a when
 * over it can be exhaustive without an else branch, and the data-carrying cases compare by value.
 */
package com.velnemex.ui.feature.offersCatalog.main.view

import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.ui.feature.offersCatalog.main.model.OffersCatalogUIItem

sealed class OffersCatalogState {

    data object FinishRefreshList : OffersCatalogState()

    data object HideLoading : OffersCatalogState()

    data object ShowErrorView : OffersCatalogState()

    data object ShowLoading : OffersCatalogState()

    data object ShowRedeemPromoCodeScreen : OffersCatalogState()

    data class HandleRefreshingAction(val state: DataRefreshingState) : OffersCatalogState()

    /**
     * Position index of the tab to select; no range check happens here.
     */
    data class SelectTab(val tabPosition: Int) : OffersCatalogState()

    data class UpdateCatalog(val data: OffersCatalogUIItem) : OffersCatalogState()

    data class UpdateCatalogWithoutRefresh(val data: OffersCatalogUIItem) : OffersCatalogState()

}
