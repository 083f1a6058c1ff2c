/*
 * Holds an Action given at construction and, on execute, publishes it to the view model's offer
 * list action stream wrapped in a LifecycleEvent.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel.Action
import com.velnemex.nisxp.node.utils.LifecycleEvent

class ParticipateCashBackBoostCampaignTask(private val viewModel: OfferListViewModel, private val action: Action) {
    fun execute() {
        viewModel._actionOfferList.value = LifecycleEvent(action)
    }
}
