/*
 * Runs the postal-code step of registration. While the user types, it formats input to the
 * market's zip length and enables the next step only for a valid code. On submit, it stores the
 * code in the shared registration data, logs an event and asks the register handler whether the
 * code is eligible for the market's country. It then sends the view to the next page or an
 * ineligible message, and hides the loader once the request ends.
 */
package com.velnemex.ui.feature.authentication.register.registerPostalCode.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.RegisterContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.StringHelper
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.registerPostalCode.view.RegisterPostalCodeViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RegisterPostalCodePresenter(
    view: RegisterPostalCodeViewContract,
    private val trackingHelper: TrackingHelperContract,
    private val registerHandler: RegisterContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val registerData: RegisterData
) : BasePresenter<RegisterPostalCodeViewContract>(view) {

    override fun onViewCreated() {
        super.onViewCreated()
        view.configureView()
    }

    @Suppress("NAME_SHADOWING")
    fun onNextClicked(postalCode: String) {
        // Invalid input returns here, so no loader, tracking or request starts.
        if (!isSubmittable(postalCode)) return
        // Subscribing on the UI scheduler runs showLoader on the UI thread, then observeOn moves
        // tracking and the eligibility check to io.
        Single.fromCallable {
            view.showLoader()
            // Writes into the shared registerData and emits the stored value for flatMap.
            registerData.apply { this.postalCode = postalCode }.postalCode
        }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .doOnSuccess { trackingHelper.logEvent(TrackingEventType.Action.Register.FillPostalCode) }
            .flatMap { registerHandler.checkPostalCode(it, registerData.market.countrySymbol) }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onSuccess = { postalCodeValidation ->
                    if (postalCodeValidation.eligible)
                        view.goToNextPage()
                    else
                        view.showIneligiblePostalCode()
                },
                onError = { throwable -> view.showInternalError(throwable) }
            )
            .addTo(compositeDisposable)
    }

    fun onPostalCodeUpdated(value: String): String {
        return StringHelper.getPostalCodeFormatted(value, registerData.market.zipCodeLength)
            .also {
                // The flag follows the formatted text: with zipCodeLength 5, "12345" enables,
                // while "1234" or "12a45" disables.
                view.enableNextStep(isSubmittable(it))
            }
    }

    /**
     * Validation
     */

    private fun isSubmittable(postalCode: String): Boolean {
        // No issue with international number since we've already checked length
        return postalCode.length == registerData.market.zipCodeLength && postalCode.toIntOrNull() != null
    }
}
