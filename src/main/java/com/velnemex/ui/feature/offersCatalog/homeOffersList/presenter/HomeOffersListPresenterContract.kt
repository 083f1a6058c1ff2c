/*
 * Lists what the home offers list presenter offers its view layer: setup with a tab item,
 * attaching a view, takeover setup, resume and list refresh, along with disposal inherited from
 * DisposablePresenter.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.ui.feature.offersCatalog.homeOffersList.view.HomeOffersListViewContract
import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.shared.contract.DisposablePresenter

interface HomeOffersListPresenterContract : DisposablePresenter {
    fun setup(offersTabUIItem: OffersTabUIItemType)
    fun attach(view: HomeOffersListViewContract)
    fun setupTakeover(isHeaderViewVisible: Boolean)
    fun onResume()
    fun refreshOffersList()
}
