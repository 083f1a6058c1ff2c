/*
 * Stores a new tab list. If the list is non-empty, it fixes the selected tab, rebuilds the tab
 * bar, loads the selected tab's categories into the adapter and signals that loading finished. If
 * the list is empty or null, it signals a loading error only when shouldPostError is true.
 */
package com.velnemex.nisxp.home

import com.velnemex.nisxp.home.data.OfferTab
import com.velnemex.nisxp.node.utils.LifecycleEvent

internal fun OfferListViewModel.refreshOffersState(
    tmpOfferTabs: List<OfferTab>,
    shouldPostError: Boolean,
) {
    _allOfferTabs.value = tmpOfferTabs
    if (!allOfferTabs.value.isNullOrEmpty()) {
        // Selected Tab
        currentSelectedTabId = currentSelectedTabId ?: this.allOfferTabs.value!!.first().tabId
        // The index is only looked up while negative, and an unknown id falls back to the first
        // tab: indexOfFirst gives -1, which coerceAtLeast turns into 0.
        if (currentSelectedTabIndex < 0) {
            currentSelectedTabIndex =
                this.allOfferTabs.value!!.indexOfFirst { it.tabId == currentSelectedTabId }.coerceAtLeast(0)
        }

        // Tabs
        _tabs.value = this.createTabs(this.allOfferTabs.value!!)

        offerListAdapter.updateCategories(this.allOfferTabs.value!![currentSelectedTabIndex])
        _actionOfferList.value = LifecycleEvent(OfferListViewModel.Action.LoadingFinish)
    } else if (shouldPostError) {
        _actionOfferList.value = LifecycleEvent(OfferListViewModel.Action.LoadingError)
    }
}
