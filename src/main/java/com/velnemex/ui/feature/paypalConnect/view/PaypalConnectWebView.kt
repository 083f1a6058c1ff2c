/*
 * Intercepts navigation to the configured redirect address and reports a code, an error or unknown
 * parameters to its listener; any other address falls through to BaseWebView.
 */
package com.velnemex.ui.feature.paypalConnect.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.velnemex.appConfig.AppConfig
import com.velnemex.ui.feature.webview.view.BaseWebView

class PaypalConnectWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseWebView(context, attrs, defStyleAttr) {

    // region Properties
    var paypalCodeListener: PaypalCodeListenerContract? = null

    // endregion

    // region Public Methods
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // Only the part before the first '?' is compared, so for redirectUri?code=abc the prefix
        // matches and code is abc; returning true marks the load as handled even when no listener
        // is set.
        return if (url.split("?").first() == AppConfig.PaypalConnect.redirectUri) {
            val paypalUri = Uri.parse(url)
            val paypalCode = paypalUri.getQueryParameter("code")
            if (paypalCode != null) {
                paypalCodeListener?.onPaypalCodeReceived(paypalCode)
            } else if (paypalUri.getQueryParameter("error") != null) {
                paypalCodeListener?.onPaypalError()
            } else {
                paypalCodeListener?.onPaypalParameterUnknown(paypalUri.queryParameterNames)
            }
            true
        } else {
            super.shouldOverrideUrlLoading(url)
        }
    }
    // endregion
}
