/*
 * Drives the charity payment screen. When the view is created, it shows the banner, title and
 * description on the French market and closes the screen on any other market. On submit, it shows
 * a loader and saves a CHARITY payment mode tagged with the current market on the io scheduler. It
 * logs a tracking event only if that save succeeds, then switches back to the ui scheduler to hide
 * the loader and navigate. setup must run before a submit so that the navigation target reflects
 * the caller's flag.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.view.PaymentCharityViewContract
import com.velnemex.ui.shared.base.BasePresenter

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.koin.core.component.KoinComponent

class PaymentCharityPresenter(view: PaymentCharityViewContract,
                              private val marketHandler: MarketRepositoryContract,
                              private val schedulerProvider: SchedulerProviderContract,
                              private val trackingHelper: TrackingHelperContract,
                              private val paymentManager: PaymentManagerContract) : BasePresenter<PaymentCharityViewContract>(view),
        KoinComponent {

    /**
     * Picks the exit after a successful save: true finishes the hosting activity and false goes
     * back one step. It stays false until setup is called.
     */
    private var backToProfileHome = false

    fun setup(backToProfileHome: Boolean) {
        this.backToProfileHome = backToProfileHome
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Charity payment is only offered on the French market
        if (marketHandler.getMarket() == MarketItem.FR) {
            view.showData(
                    PaymentCharityViewContract.Data(com.velnemex.sparrow.R.drawable.img_pfp_banner,
                            com.velnemex.R.string.charity_above_cta_label,
                            com.velnemex.R.string.charity_description_label))
        } else {
            // Outside FR the screen closes itself before anything is shown.
            view.goToBack()
        }
    }

    fun onSubmitClicked() {
        // fromCallable with subscribeOn(ui) makes showLoader run on the ui thread when the chain
        // is subscribed. The update then runs on io, and the results come back on ui. Both
        // outcomes hide the loader first. A RetrofitException is shown as an internal error, and
        // any other error is rethrown. The subscription goes into the compositeDisposable from
        // BasePresenter.
        Single.fromCallable { view.showLoader() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .flatMap { paymentManager.updatePaymentMode(PaymentMode(PaymentKind.CHARITY, marketHandler.getMarket())) }
                .doOnSuccess { trackingHelper.logEvent(TrackingEventType.Action.Profile.SelectPaymentChoice(PaymentKind.CHARITY.trackingName)) }
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                        onError = {
                            view.hideLoader()
                            when (it) {
                                is RetrofitException -> view.showInternalError(it)
                                else -> throw it
                            }
                        },
                        onSuccess = {
                            view.hideLoader()
                            if (backToProfileHome) view.goToNavigationRoot()
                            else view.goToBack()
                        }
                )
                .addTo(compositeDisposable)
    }
}
