/*
 * Holds one CashbackBoostTile and, on execute, sets the view model's offer list action to a
 * LifecycleEvent carrying an UpdateCashbackBoostTile action built from that tile.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel.Action
import com.velnemex.nisxp.node.utils.LifecycleEvent

class RefreshCashbackBoostTileTask(private val viewModel: OfferListViewModel, private val cashbackBoostTile: CashbackBoostTile) {
    fun execute() {
        viewModel._actionOfferList.value = LifecycleEvent(Action.UpdateCashbackBoostTile(cashbackBoostTile))
    }
}
