/*
 * Wraps the presenter's participateToCashbackBoostCampaign as a two-argument function value, so a
 * UI item can start participation by passing a boost and its id.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.model.api.CashbackBoost

internal class HomeOffersListPresenterParticipateToCashbackBoostCampaignUiItem(private val presenter: HomeOffersListPresenter) : (CashbackBoost, Long) -> Unit {
    override fun invoke(cashbackBoost: CashbackBoost, cashbackBoostId: Long) {
        presenter.participateToCashbackBoostCampaign(cashbackBoost, cashbackBoostId)
    }
}
