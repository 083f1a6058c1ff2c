/*
 * Hosts the PayPal connect web view, forwards its redirect outcomes to the presenter, and ends
 * with a result code for the caller. The presenter is fetched lazily from the Koin scope with this
 * activity as its view, and its first use is deferred by a post on the web view. Every exit path
 * goes through finish, which adds the slide-out animation; the error result also carries a message
 * under ERROR_MESSAGE.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.paypalConnect.view

import org.koin.core.annotation.KoinInternalApi
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.databinding.ActivityPaypalConnectBinding
import com.velnemex.extension.customMessage
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.ui.feature.paypalConnect.presenter.PaypalConnectPresenter
import com.velnemex.ui.feature.webview.view.BaseWebView
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class PaypalConnectActivity : BaseLocalizedActivity(), PaypalConnectViewContract {

    // region View Binding
    private val binding: ActivityPaypalConnectBinding by ActivityViewBindingDelegate(this, ActivityPaypalConnectBinding::inflate)
    // endregion

    // region Presenter
    private val presenter: PaypalConnectPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get { parametersOf(this) } }
    // endregion

    // region Activity Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.paypalConnectWebView.paypalCodeListener = this
        binding.paypalConnectWebView.addWebViewBar(binding.paypalConnectNavBar)
        binding.paypalConnectWebView.addWebViewBar(binding.paypalConnectUrlBar)
        binding.paypalConnectWebView.loaderType = BaseWebView.LoaderType.HORIZONTAL
        binding.paypalConnectCancelCross.setOnClickListener { finishWithCancel() }
        // post queues onViewCreated on the main thread to run after onCreate returns and the web
        // view is attached.
        binding.paypalConnectWebView.post { presenter.onViewCreated() }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit slides the screen downward, with no enter
        // animation for the screen underneath.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onBackPressed() {
        // Back first walks the web view's history and cancels only when there is no earlier page.
        if (binding.paypalConnectWebView.canGoBack()) {
            binding.paypalConnectWebView.goBack()
        } else {
            finishWithCancel()
        }
    }
    // endregion

    // region PaypalConnectViewContract (PaypalCodeListenerContract)
    override fun onPaypalCodeReceived(code: String) {
        presenter.onPaypalCodeReceived(code)
    }

    override fun onPaypalError() {
        finishWithCancel()
    }

    override fun onPaypalParameterUnknown(queryParameterNames: Set<String>) {
        // An unexpected redirect is recorded as a non-fatal exception listing the parameter names,
        // and the screen stays open.
        trackingHelper.logEvent(TrackingEventType.Action.Crashlytics.LogException(Throwable("onPaypalParameterUnknown -> $queryParameterNames")))
    }
    // endregion

    // region PaypalConnectViewContract
    override fun finishWithSuccess(account: PaymentMode) {
        setResult(ACCOUNT_CREATION_SUCCESS)
        finish()
    }

    override fun finishWithError(throwable: Throwable) {
        // The caller reads the message, taken from the customMessage extension, under
        // ERROR_MESSAGE.
        setResult(ACCOUNT_CREATION_ERROR, Intent().putExtra(ERROR_MESSAGE, throwable.customMessage))
        finish()
    }

    override fun finishWithCancel() {
        setResult(ACCOUNT_CREATION_CANCEL)
        finish()
    }

    override fun loadUrl(url: String) {
        binding.paypalConnectWebView.loadUrl(url)
    }
    // endregion

    // region Companion Object
    companion object {
        const val ERROR_MESSAGE = "ERROR_MESSAGE"
        /**
         * Result codes passed to setResult; only the error result carries data.
         */
        const val ACCOUNT_CREATION_SUCCESS = 100
        const val ACCOUNT_CREATION_ERROR = 101
        const val ACCOUNT_CREATION_CANCEL = 102
    }
    // endregion
}
