/*
 * Applies tab deep links to the offer list view model and ignores every other direction. It always
 * records the target tab id. When tabs are already loaded, it also finds that tab's position and
 * shows its categories in the adapter.
 */
package com.velnemex.nisxp.home

import com.velnemex.core.models.entities.notifications.DeepLinkDirection

import kotlinx.coroutines.flow.FlowCollector

class OfferListViewModelObserveHandledDeeplinksCollector(
    private val viewModel: OfferListViewModel,
) : FlowCollector<DeepLinkDirection> {
    override suspend fun emit(value: DeepLinkDirection) {
        if (value is DeepLinkDirection.Tab) {
            // Stored even before tabs load, so refreshOffersState later selects this tab instead
            // of the first one.
            viewModel.currentSelectedTabId = value.tabId
            // With a null or empty tab list, the lookup is skipped and only the stored id changes.
            if (!viewModel._allOfferTabs.value.isNullOrEmpty()) {
                val tabIndex =
                    viewModel._allOfferTabs.value!!.indexOfFirst { it.tabId == value.tabId }
                // An id that matches no loaded tab gives -1, so the index and the adapter stay
                // unchanged.
                if (tabIndex >= 0) {
                    viewModel.currentSelectedTabIndex = tabIndex
                    viewModel.offerListAdapter.updateCategories(
                        viewModel._allOfferTabs.value!![viewModel.currentSelectedTabIndex]
                    )
                }
            }
        }
    }
}
