/*
 * Hosts a web view for linking a PayPal account and reports the outcome to the caller as an
 * activity result code. The presenter drives the flow. onStart wires the web view, its bars and
 * the cancel cross, then calls onViewStarted, and the presenter calls back loadUrl and the finish
 * methods. Codes caught by the web view go to the presenter, errors end as a cancel, and unknown
 * parameters are only logged.
 */
package com.velnemex.core.authentication

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.velnemex.R
import com.velnemex.core.loggers.CrashlyticsExceptionLogger
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.user.payment.PaymentMode
import com.velnemex.extensions.customMessage
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.commons.interfaces.SchedulerProvider
import com.velnemex.features.commons.views.webview.BaseWebView
import com.velnemex.features.commons.views.webview.bar.UrlWebViewBar
import com.velnemex.features.commons.views.webview.bar.WebViewNavBar
import com.velnemex.helpers.analytics.TrackingHelper

class PaypalConnectActivity : BaseActivity(), IPaypalConnectView {
    /**
     * Built at construction with this activity as its view, before onCreate, so it must not touch
     * views until onStart calls it.
     */
    val presenter: PaypalConnectPresenter = PaypalConnectPresenter(
        this,
        SchedulerProvider(),
        ApplicationManager.getInstance().getPaypalManager(),
        TrackingHelper
    )

    companion object {
        // These are result codes for setResult. Only the error result carries an intent, with the
        // message under ERROR_MESSAGE.
        const val ACCOUNT_CREATION_SUCCESS = 100
        const val ACCOUNT_CREATION_ERROR = 101
        const val ACCOUNT_CREATION_CANCEL = 102
        const val ERROR_MESSAGE = "ERROR_MESSAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the enter animation; finish sets the matching exit animation.
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypal_connect)
    }

    /**
     * Runs on every start, so the listener, bars and click handler are set again and onViewStarted
     * is called again each time the activity returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        val paypalWebView = findViewById<PaypalConnectWebView>(R.id.paypalConnectWebView)
        paypalWebView.setPaypalCodeListener(this)
        paypalWebView.addWebViewBar(findViewById<WebViewNavBar>(R.id.paypalConnectNavBar))
        paypalWebView.addWebViewBar(findViewById<UrlWebViewBar>(R.id.paypalConnectUrlBar))
        paypalWebView.loaderType = BaseWebView.LoaderType.HORIZONTAL
        val cancelCross = (findViewById<ImageView>(R.id.paypalConnectCancelCross))
        cancelCross.setOnClickListener { finishWithCancel() }
        presenter.onViewStarted()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onBackPressed() {
        val webView = findViewById<PaypalConnectWebView>(R.id.paypalConnectWebView)
        // Back moves through the web history first and cancels only when none is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finishWithCancel()
        }
    }

    override fun onPaypalCodeReceived(code: String) {
        presenter.onPaypalCodeReceived(code)
    }

    override fun onPaypalError() {
        // A web error is reported as a cancel result, not as an error result.
        finishWithCancel()
    }

    override fun onPaypalParameterUnknown(queryParameterNames: Set<String>) {
        CrashlyticsExceptionLogger.logException(Throwable("onPaypalParameterUnknown -> $queryParameterNames"))
    }

    override fun finishWithSuccess(account: PaymentMode) {
        // The account is not passed back; the caller gets only the success code.
        setResult(ACCOUNT_CREATION_SUCCESS)
        finish()
    }

    override fun finishWithError(throwable: Throwable) {
        setResult(
            ACCOUNT_CREATION_ERROR,
            Intent().putExtra(ERROR_MESSAGE, throwable.customMessage)
        )
        finish()
    }

    override fun finishWithCancel() {
        setResult(ACCOUNT_CREATION_CANCEL)
        finish()
    }

    override fun loadUrl(url: String) {
        findViewById<PaypalConnectWebView>(R.id.paypalConnectWebView).loadUrl(url)
    }
}
