/*
 * Wraps each data refreshing state in a RefreshingAction lifecycle event and posts it to the view
 * model's action stream.
 */
package com.velnemex.nisxp.home

import com.velnemex.core.models.validation.DataRefreshingState
import com.velnemex.nisxp.node.utils.LifecycleEvent

private class OfferListViewModelRefreshStateObserver(private val viewModel: OfferListViewModel) :
    (DataRefreshingState) -> Unit {
    override fun invoke(offerRefreshState: DataRefreshingState) {
        viewModel._actionOfferList.postValue(
            LifecycleEvent(OfferListViewModel.Action.RefreshingAction(offerRefreshState))
        )
    }
}
