/*
 * Holds a ready view state and pushes it to the presenter's view when invoked; if the view is
 * null, nothing happens.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.ui.feature.offersCatalog.homeOffersList.view.HomeOffersListViewState

internal class HomeOffersListPresenterParticipateToCashbackBoostCampaignAction(private val presenter: HomeOffersListPresenter, private val action: HomeOffersListViewState) {
    suspend operator fun invoke() {
        presenter.view?.onReceiveState(action)
    }
}
