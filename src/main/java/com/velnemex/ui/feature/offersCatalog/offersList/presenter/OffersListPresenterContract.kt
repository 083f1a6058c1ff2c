/*
 * Presenter contract for an offers list: attach the view before setup so the first cell list
 * reaches it. refreshOffersList and onResume then update that list.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.presenter

import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.feature.offersCatalog.offersList.view.OffersListViewContract
import com.velnemex.ui.shared.contract.DisposablePresenter

interface OffersListPresenterContract : DisposablePresenter {
    fun attach(view: OffersListViewContract)
    fun setup(offersTabUIItem: OffersTabUIItemType)
    fun refreshOffersList()
    fun onResume()

}
