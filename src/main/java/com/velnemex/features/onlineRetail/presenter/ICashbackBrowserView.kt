/*
 * Lists the operations CashbackBrowserPresenter calls on its view: loading a URL, showing
 * redirection states, closing, and updating the merchant.
 */
package com.velnemex.features.onlineRetail.presenter

import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.features.commons.presenters.IView

interface ICashbackBrowserView: IView {

    fun loadUrl(url: String)
    fun showRedirectionCompleteState()
    fun hideCashbackRedirectionView()
    fun showRedirectionFailedState()
    fun closeBrowser()
    fun updateMerchant(merchant: Merchant)

}
