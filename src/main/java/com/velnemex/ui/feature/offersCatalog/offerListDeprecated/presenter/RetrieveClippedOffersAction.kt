/*
 * Stores new clipped-row data in the view model, then emits an update action for the clipped
 * offers row.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowData
import com.velnemex.nisxp.node.utils.LifecycleEvent

private class RetrieveClippedOffersAction(
    private val model: OfferListViewModel,
    private val clippedData: ClippedRowData
) {
    suspend operator fun invoke() {
        model._clippedData.value = clippedData
        // The action is emitted second, so a handler that reads the clipped data sees the new row.
        model._actionOfferList.value = LifecycleEvent(OfferListViewModel.Action.UpdateClippedOffersRow)
    }
}
