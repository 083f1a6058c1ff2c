/*
 * Drives a promo code redemption screen. It seeds the input from a stored code and enables the
 * submit and clear buttons only when the input is non-empty. To grant a code, it shows a loader on
 * the UI scheduler, runs the grant use case on the IO scheduler, then returns to the UI scheduler
 * to navigate or show an alert chosen by exception type. Every outcome is logged, with the welcome
 * code tracked as its own event.
 */
package com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.data.model.exception.PromoCodeOfferNotEligibleException
import com.velnemex.domain.promoCode.useCase.GetStoredPromoCodeUseCase
import com.velnemex.domain.promoCode.useCase.GrantPromoCodeUseCase
import com.velnemex.domain.promoCode.useCase.RedeemPromoCodeScreenHasBeenDisplayedUseCase
import com.velnemex.domain.promoCode.useCase.ShouldShowWelcomeOfferBlockUseCase
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.mapper.toUIItem
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view.RedeemPromoCodeViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RedeemPromoCodePresenter(
    view: RedeemPromoCodeViewContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract,
    private val getStoredPromoCode: GetStoredPromoCodeUseCase,
    private val grantPromoCode: GrantPromoCodeUseCase,
    private val redeemPromoCodeScreenHasBeenDisplayed: RedeemPromoCodeScreenHasBeenDisplayedUseCase,
    private val shouldShowWelcomeOfferBlock: ShouldShowWelcomeOfferBlockUseCase,
) : BasePresenter<RedeemPromoCodeViewContract>(view), RedeemPromoCodePresenterContract {

    override fun setup() {
        // The stored code, which may be null, is the receiver of apply. The view gets it as
        // initial text, and the buttons are set exactly as if the user had typed it.
        getStoredPromoCode.execute()
            .apply {
                view.initPromoCodeDefaultValue(this)
                onPromoCodeValueUpdated(this)
                view.showOrHideWelcomeCodeBlock(shouldShowWelcomeOfferBlock.execute())
            }
        redeemPromoCodeScreenHasBeenDisplayed.execute()
    }

    override fun onPromoCodeValueUpdated(code: String?) {
        // Only null or "" disables the buttons; a blank string such as " " still enables both.
        code.isNullOrEmpty().let {
            view.enableSubmit(!it)
            view.enableClearContentButton(!it)
        }
    }

    override fun grantDefaultPromoCode() = grantPromoCode(DEFAULT_PROMO_CODE)

    override fun grantPromoCode(code: String) {
        // fromCallable calls showLoader on the UI scheduler at subscription, so the loader appears
        // before the grant starts on IO.
        Single.fromCallable { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap { grantPromoCode.execute(code) }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = {
                    trackPromoCodeEvent(false, code.equals(DEFAULT_PROMO_CODE, ignoreCase = true))
                    when (it) {
                        is NodeNotFoundException -> view.showNotGrantedPromoCodeOfferAlert()
                        is PromoCodeOfferNotEligibleException -> view.showNotEligibleAlert(it.ineligibilityReason)
                        else -> view.showInternalError(it)
                    }
                },
                onSuccess = {
                    view.goToGrantedPromoCodeOfferScreen(it.toUIItem())
                    trackPromoCodeEvent(true, code.equals(DEFAULT_PROMO_CODE, ignoreCase = true))
                },
            )
            .addTo(compositeDisposable)
    }

    override fun onMoreDetailsRequested() {
        view.goToPromoCodeHelpCenterScreen()
    }

    private fun trackPromoCodeEvent(
        success: Boolean,
        isWelcomeType: Boolean,
    ) {
        // Welcome events carry no success flag, so failed and successful welcome redemptions log
        // the same event.
        if (isWelcomeType) {
            trackingHelper.logEvent(TrackingEventType.Action.PromoCode.RedeemPromoCode.WelcomeCodeTapped)
        } else {
            trackingHelper.logEvent(TrackingEventType.Action.PromoCode.RedeemPromoCode.PromoCodeTapped(success))
        }
    }

    companion object {
        // Welcome offer code, also used to tell welcome redemptions apart when tracking
        private const val DEFAULT_PROMO_CODE = "hello"
    }
}
