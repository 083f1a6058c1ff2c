/*
 * Builds the PayPal connect authorization address once from AppConfig, has the view load it when
 * the view starts, and turns the authorization code the view reports back into a linked payment
 * account. The view contract carries both directions: loadUrl and the loader calls go out, and
 * onPaypalCodeReceived comes in from the activity. Each link request is held in
 * compositeDisposable, so disposing that container drops a request still in flight.
 */
package com.velnemex.ui.feature.paypalConnect.presenter

import android.net.Uri
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.model.api.PaymentKind
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.paypalConnect.view.PaypalConnectViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent

class PaypalConnectPresenter(view: PaypalConnectViewContract,
                             private val schedulerProvider: SchedulerProviderContract,
                             private val trackingManager: TrackingHelperContract,
                             private val paymentManager: PaymentManagerContract) : BasePresenter<PaypalConnectViewContract>(view), KoinComponent {

    // region Properties
    private val paypalConnectUrl: String = Uri.Builder()
        .scheme("https")
        .authority(AppConfig.PaypalConnect.baseUrl)
        .appendPath("connect")
        .appendQueryParameter("flowEntry", "static")
        .appendQueryParameter("client_id", AppConfig.PaypalConnect.clientId)
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("scope", "openid profile email https://uri.paypal.com/services/paypalattributes")
        .appendQueryParameter("redirect_uri", AppConfig.PaypalConnect.redirectUri)
        .build().toString()
    // endregion

    // region Public Methods
    override fun onViewStarted() {
        super.onViewStarted()
        view.loadUrl(paypalConnectUrl)
    }

    /**
     * The loader is shown on the UI thread, the link call runs on io, and results come back on UI.
     * hideLoader runs on success and on error. Any error is reported to the view, which closes the
     * screen.
     */
    fun onPaypalCodeReceived(code: String) {
        // The Unit returned by showLoader is discarded by flatMap, and doOnTerminate fires before
        // the onError or onSuccess callbacks, so the loader is already hidden when the screen
        // finishes.
        Single.fromCallable { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap { paymentManager.linkToPaypalConnect(code) }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = { error -> view.finishWithError(error) },
                onSuccess = {
                    trackingManager.logEvent(TrackingEventType.Action.Profile.SelectPaymentChoice(PaymentKind.PAYPAL.trackingName))
                    view.finishWithSuccess(it)
                }
            )
            .addTo(compositeDisposable)
    }
    // endregion
}
