/*
 * Runs the screen where a user picks charity as their payment mode. On creation it leaves the
 * screen for any market other than FR. Otherwise it shows a banner and two labels. On submit, the
 * view shows loading on the UI scheduler, the CHARITY payment mode for the current market is saved
 * on the IO scheduler, and a tracking event is logged only after that save succeeds. Control then
 * returns to the UI scheduler, which hides the loading state and navigates or shows an error. The
 * subscription is added to mCompositeDisposableUI.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import com.velnemex.R
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.models.entities.user.payment.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.navigators.PaymentCharityNavigator
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PaymentCharityPresenter(
    view: IPaymentCharityView,
    private val backToProfileHome: Boolean,
    private val marketHandler: IMarketHandler,
    private val schedulerProvider: ISchedulerProvider,
    private val trackingHelper: AnalyticInterface,
    private val userManager: IUserManager,
    private val navigator: PaymentCharityNavigator
): BasePresenter<IPaymentCharityView>() {

    init { mView = view }

    override fun onViewCreated() {
        super.onViewCreated()

        // The return stops showData from running after navigating back, so non-FR users never see
        // the charity content.
        if (marketHandler.getMarket() != MarketItem.FR) {
            navigator.goToBack()
            return
        }

        mView.showData(
            IPaymentCharityView.Data(
                R.drawable.img_pfp_banner,
                R.string.charity_above_cta_label,
                R.string.charity_description_label
            )
        )
    }

    fun onSubmitClicked() {
        // fromCallable with subscribeOn(ui) runs showLoadingState on the UI scheduler. The first
        // observeOn(io) moves the update and tracking off it, and the second observeOn(ui) brings
        // the view calls back.
        Single.fromCallable { mView.showLoadingState() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap { userManager.updatePaymentMode(PaymentMode(PaymentKind.CHARITY, marketHandler.getMarket())) }
            .doOnSuccess { trackingHelper.logEvent(Event.Action.Profile.SelectPaymentChoice(PaymentKind.CHARITY)) }
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    mView.hideLoadingState()
                    // Only network errors are shown to the user; anything else is rethrown
                    if (it !is RetrofitException) throw it
                    mView.showErrorState(it)
                },
                onSuccess = {
                    mView.hideLoadingState()

                    if (backToProfileHome) {
                        navigator.goToNavigationRoot()
                    } else {
                        navigator.goToBack()
                    }
                }
            ).addTo(mCompositeDisposableUI)
    }
}
