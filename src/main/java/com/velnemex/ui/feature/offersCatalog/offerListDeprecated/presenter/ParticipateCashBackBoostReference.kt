/*
 * Adapts a two-argument callback of a CashbackBoost and a Long id, passing both unchanged to
 * participateToCashBackBoostCampaign on the view model.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.model.api.CashbackBoost

class ParticipateCashBackBoostReference(private val viewModel: OfferListViewModel) : (CashbackBoost, Long) -> Unit {
    override fun invoke(cashbackBoost: CashbackBoost, id: Long) {
        viewModel.participateToCashBackBoostCampaign(cashbackBoost, id)
    }
}
