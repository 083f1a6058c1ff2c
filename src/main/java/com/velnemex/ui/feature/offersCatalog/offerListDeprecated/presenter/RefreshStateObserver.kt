/*
 * Turns each DataRefreshingState it receives into a RefreshingAction and publishes it through
 * postValue, where the other tasks assign value directly.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.nisxp.node.utils.LifecycleEvent

class RefreshStateObserver(private val viewModel: OfferListViewModel) :
    (DataRefreshingState) -> Unit {
  override fun invoke(offerRefreshState: DataRefreshingState) {
    viewModel._actionOfferList.postValue(
        LifecycleEvent(OfferListViewModel.Action.RefreshingAction(offerRefreshState))
    )
  }
}
