/*
 * Adds ways to end the connect flow with success, error or cancel, and to load a URL, to the code
 * callbacks and the generic view and loading contracts.
 */
package com.velnemex.core.authentication

import com.velnemex.data.model.api.PaymentMode
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IPaypalConnectView : IPaypalCodeListener,
    IView,
    ILoadableView {
    fun finishWithSuccess(account: PaymentMode)
    fun finishWithError(throwable: Throwable)
    fun finishWithCancel()
    fun loadUrl(url: String)
}
