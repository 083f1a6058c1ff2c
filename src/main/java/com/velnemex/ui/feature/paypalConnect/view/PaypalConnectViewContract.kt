/*
 * Everything the presenter may ask of the screen: page loading, the loader, the three endings, and
 * the code callbacks.
 */
package com.velnemex.ui.feature.paypalConnect.view

import com.velnemex.data.model.api.PaymentMode
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface PaypalConnectViewContract : PaypalCodeListenerContract, ViewContract, LoadableViewContract {
    fun loadUrl(url: String)
    fun finishWithSuccess(account: PaymentMode)
    fun finishWithError(throwable: Throwable)
    fun finishWithCancel()
}
