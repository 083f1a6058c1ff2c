/*
 * Declares what the offers catalog view asks of its presenter: attach, setup, resume, refresh and
 * tab selection, plus disposal.
 */
package com.velnemex.ui.feature.offersCatalog.main.presenter

import com.velnemex.ui.feature.offersCatalog.main.view.OffersCatalogView
import com.velnemex.ui.shared.contract.DisposablePresenter

interface OffersCatalogPresenterContract : DisposablePresenter {
    fun attach(view: OffersCatalogView)

    fun setup()

    fun onResume()
    fun refreshOffersCatalog()

    fun onSelectTab(tabId: Long)
}
