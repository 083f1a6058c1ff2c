/*
 * Drives a form where the user enters or replaces an IBAN to make SEPA their payment mode. When
 * the view is created, it prefills the stored IBAN if the current mode is SEPA and starts empty
 * otherwise. The prefilledIbanHasBeenModified flag records whether the field still holds that
 * untouched prefill. Submitting an untouched prefill only navigates back; any other submit
 * validates the unformatted IBAN and sends it through the user manager.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import androidx.annotation.StringRes
import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.payment.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.core.models.entities.user.payment.PaymentSepaValue
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.isValidIban
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.navigators.PaymentSepaNavigator
import com.velnemex.helpers.PaymentFormatter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The default for prefilledIbanHasBeenModified is always overwritten in onViewCreated, so its real
 * starting value is set there.
 */
class PaymentSepaPresenter(
        view: IPaymentSepaView,
        private val backToProfileHome: Boolean,
        private var prefilledIbanHasBeenModified: Boolean = false,
        private val userManager: IUserManager,
        private val trackingHelper: AnalyticInterface,
        private val schedulerProvider: ISchedulerProvider,
        private val userRepository: IUserRepository,
        private val paymentSepaNavigator: PaymentSepaNavigator,
        private val paymentFormatter: PaymentFormatter,
) : BasePresenter<IPaymentSepaView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        val paymentMode = userRepository.paymentMode
        val iban: String
        @StringRes val securityInformationLabel: Int
        // A null payment mode reaches the else branch through the safe call. An existing SEPA mode
        // leaves the flag false, so submitting it unchanged skips the network call.
        if (paymentMode?.paymentKind == PaymentKind.SEPA) {
            prefilledIbanHasBeenModified = false
            iban = (paymentMode.paymentValue as PaymentSepaValue).iban
            securityInformationLabel = R.string.bank_account_hint_update_label

        } else {
            prefilledIbanHasBeenModified = true
            iban = ""
            securityInformationLabel = R.string.bank_account_hint_create_label
        }

        mView.setIban(iban)
        mView.setSecurityInformation(securityInformationLabel)
    }

    /**
     * Returns the formatted IBAN for the caller to display. Submit is enabled for any non-empty
     * text, and the IBAN is only checked for validity on submit.
     */
    fun onIbanUpdated(iban: String): String {
        mView.hideIbanError()
        mView.enableSubmit(iban.isNotEmpty())
        return paymentFormatter.getIbanFormatted(iban)
    }

    /**
     * Only the first touch on an untouched prefill clears the field; later touches do nothing
     * because the flag stays true.
     */
    fun onIbanTouched() {
        if (!prefilledIbanHasBeenModified) {
            prefilledIbanHasBeenModified = true
            mView.resetIbanField()
        }
    }

    fun onSubmitClicked(iban: String) {
        if (!prefilledIbanHasBeenModified) {
            paymentSepaNavigator.goToBack()
            return
        }
        // Formatting is stripped before validation, so the raw IBAN is both checked and sent.
        val cleanIban = paymentFormatter.removeIbanFormatting(iban)

        if (!cleanIban.isValidIban()) {
            mView.showIbanError()
        } else {
            mView.hideIbanError()
            updatePaymentMode(PaymentMode(PaymentKind.SEPA, userRepository.market, cleanIban))
        }
    }

    /**
     * showLoadingState runs on the ui scheduler, the request runs on io, and the result comes back
     * on ui. doFinally hides the loader after either success or error. Errors other than
     * RetrofitException are rethrown from onError. The subscription is added to
     * mCompositeDisposableUI.
     */
    private fun updatePaymentMode(paymentMode: PaymentMode) {
        Single.fromCallable { mView.showLoadingState() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .flatMap { userManager.updatePaymentMode(paymentMode) }
                .observeOn(schedulerProvider.ui())
                .doFinally { mView.hideLoadingState() }
                .subscribeBy(
                        onSuccess = {
                            trackingHelper.logEvent(Event.Action.Profile.SelectPaymentChoice(paymentKind = PaymentKind.SEPA))
                            if (backToProfileHome) {
                                // When backToProfileHome is set, navigation returns to the start
                                // destination instead of going back one screen.
                                paymentSepaNavigator.goToStartDestination()
                            } else {
                                paymentSepaNavigator.goToBack()
                            }
                        },
                        onError = {
                            if (it is RetrofitException) {
                                mView.showErrorState(it)
                            } else {
                                throw it
                            }
                        }
                ).addTo(mCompositeDisposableUI)
    }
}
