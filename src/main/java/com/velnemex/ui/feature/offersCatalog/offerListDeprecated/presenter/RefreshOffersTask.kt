/*
 * Applies a freshly loaded list of offer tabs to the view model. It stores the tabs, settles which
 * tab is selected, then publishes the tab strip and an UpdateTab action. When the list is null or
 * empty, it publishes LoadingError only if shouldPostError is set. In every case it then refreshes
 * the first cashback boost tile and requests the redeem promo code screen.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTab
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel.Action
import com.velnemex.nisxp.node.utils.LifecycleEvent

class RefreshOffersTask(private val viewModel: OfferListViewModel,
                                     private val offerTabs : List<OfferTab>,
                                     private val tabsList: List<Pair<Long, String>>,
                                     private val shouldPostError: Boolean) {

    suspend fun execute() {
        viewModel._allOfferTabs.value = offerTabs
        if (!viewModel.allOfferTabs.value.isNullOrEmpty()) {
            // An already selected tab id is kept; only when none exists does the first tab's id
            // become the default.
            viewModel.currentSelectedTabId = viewModel.currentSelectedTabId ?: viewModel.allOfferTabs.value!!.first().tabId
            //we need to know which tab has to be displayed
            if (viewModel.currentSelectedTabIndex !in viewModel.allOfferTabs.value!!.indices) viewModel.currentSelectedTabIndex = viewModel.allOfferTabs.value!!.indexOfFirst {
                // An out-of-range index is replaced by the position of the selected id; an id that
                // is not found gives -1, which is coerced to 0. For example, with three tabs,
                // index 5 and a missing id, tab 0 is selected.
                it.tabId == viewModel.currentSelectedTabId
            }.coerceAtLeast(0)
            viewModel._tabs.value = Tabs(tabsList, viewModel.currentSelectedTabIndex)
            // The index is in range at this point, so the lookup cannot fail.
            viewModel._actionOfferList.value = LifecycleEvent(Action.UpdateTab(viewModel.allOfferTabs.value!![viewModel.currentSelectedTabIndex],
                    viewModel.currentOfferSortingType, andFinish = true))
        } else if (shouldPostError) {
            viewModel._actionOfferList.value = LifecycleEvent(Action.LoadingError)
        }

        // These two calls run whether or not any tabs were loaded.
        viewModel.refreshFirstCashbackBoostTile()
        viewModel.showRedeemPromoCodeScreen()
    }
}
