/*
 * Drives the Venmo payment form. It prefills both phone fields from a stored Venmo payment mode,
 * reformats and checks each edit, and saves the number through the payment manager. Both entries
 * live in the shared VenmoDataHolder, so every check reads them from there rather than from the
 * view. Call setup before onViewCreated, because onViewCreated overwrites the phone modified flag
 * from the stored payment mode. A number is submittable when both entries are non-empty and equal,
 * and the first parses as a valid number for the market's region code. Submitting an unchanged
 * prefilled number only navigates back, with no network call.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.presenter

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.model.api.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentValue
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.helper.PhoneHelper
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.model.VenmoDataHolder
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.view.PaymentVenmoViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent

class PaymentVenmoPresenter(
    view: PaymentVenmoViewContract,
    private val userRepository: UserRepositoryContract,
    private val venmoDataHolder: VenmoDataHolder,
    private val paymentManager: PaymentManagerContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract,
    private val phoneNumberUtil: PhoneNumberUtil
) : BasePresenter<PaymentVenmoViewContract>(view), KoinComponent {

    /**
     * After a successful save, true sends the view to its start destination and false just goes
     * back.
     */
    private var backToProfileHome = false
    /**
     * Stays false until the first clear request on the confirm field, so the prefilled confirm
     * value is reset only once.
     */
    private var prefilledConfirmPhoneNumberHasBeenModified = false
    /**
     * False while the field still shows the stored Venmo number. onViewCreated sets it to true
     * when no Venmo mode is stored, so submit then always takes the save path.
     */
    private var prefilledPhoneNumberHasBeenModified = false

    /**
     * Stores the navigation and prefill flags. The phone flag given here is replaced when
     * onViewCreated runs later.
     */
    fun setup(
        backToProfileHome: Boolean = false,
        prefilledConfirmPhoneNumberHasBeenModified: Boolean = false,
        prefilledPhoneNumberHasBeenModified: Boolean = false
    ) {
        this.backToProfileHome = backToProfileHome
        this.prefilledConfirmPhoneNumberHasBeenModified = prefilledConfirmPhoneNumberHasBeenModified
        this.prefilledPhoneNumberHasBeenModified = prefilledPhoneNumberHasBeenModified
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val paymentMode = userRepository.getPaymentMode()

        // Only a stored VENMO mode prefills the form. Both fields get the same phone, so the pair
        // starts out equal and confirmed.
        if (paymentMode?.paymentKind == PaymentKind.VENMO) {
            val paymentValue = paymentMode.paymentValue as PaymentValue.PaymentVenmoValue
            prefilledPhoneNumberHasBeenModified = false
            venmoDataHolder.phoneNumber = paymentValue.phone
            venmoDataHolder.confirmPhoneNumber = paymentValue.phone
        } else {
            prefilledPhoneNumberHasBeenModified = true
        }

        view.setTitle(R.string.venmo_title)
        view.setPhoneNumberFlag(userRepository.getMarket().flag)
        view.setPhoneNumberTextWatcher(userRepository.getMarket().countrySymbol)
        // Submit state is computed from the holder, which already holds any prefilled number, so a
        // valid stored number starts with submit enabled.
        view.enableSubmit(isSubmitEnabled())
        view.setPhoneNumber(venmoDataHolder.phoneNumber)
        view.setConfirmPhoneNumber(venmoDataHolder.confirmPhoneNumber)
    }

    /**
     * Phone number are equals
     * @return true if equals and has content, false if empty or not equals
     */
    fun isPhoneNumbersEqual(): Boolean {
        // Two empty strings are equal but this still returns false, so a blank form never counts
        // as confirmed.
        return venmoDataHolder.phoneNumber.isNotEmpty() && venmoDataHolder.confirmPhoneNumber.isNotEmpty() && venmoDataHolder.phoneNumber == venmoDataHolder.confirmPhoneNumber
    }

    /**
     * Submit enabled
     * sub function check validity of phones
     * @return true if submit enabled
     */
    fun isSubmitEnabled(): Boolean {
        // The cheap string checks run first, so the parse in isPhoneNumberValid is only tried for
        // a matching, non-empty pair.
        if (venmoDataHolder.phoneNumber.isEmpty() || !isPhoneNumbersEqual()) {
            return false
        }
        return isPhoneNumberValid(venmoDataHolder.phoneNumber)
    }

    /**
     * Phone confirmed
     * sub function check if two phones are equals
     * @return true if equals
     */
    private fun isPhoneConfirmed(): Boolean {
        return isPhoneNumbersEqual()
    }

    /**
     * On phone number update
     * @param phoneNumber
     * @return formated phone
     */
    fun onPhoneNumberUpdated(phoneNumber: String): String {
        // The holder keeps the formatted text, so later comparisons with the confirm field compare
        // formatted strings.
        val formattedPhoneNumber = PhoneHelper.getUSPhoneFormatted(phoneNumber)
        venmoDataHolder.phoneNumber = formattedPhoneNumber

        // The length is measured on the formatted string. Below the minimum, the view clears the
        // field and disables submit without running any validation.
        if (formattedPhoneNumber.length >= PHONE_NUMBER_MINIMUM_DIGITS) {
            view.enableSubmit(isSubmitEnabled())
            view.setPhoneNumberValidationError(isPhoneNumberValid(formattedPhoneNumber))
            view.setPhoneNumberConfirmationError(isPhoneConfirmed())
        } else {
            view.clearPhoneNumber()
            view.enableSubmit(false)
        }
        // Returned so the caller can show the formatted text back in the field.
        return formattedPhoneNumber
    }

    /**
     * On confirm phone number update
     * @param confirmPhoneNumber
     * @return formated phone confirm
     */
    fun onConfirmPhoneNumberUpdated(confirmPhoneNumber: String): String {
        // Mirrors onPhoneNumberUpdated, but writes the confirm field and reports validation on the
        // confirm input.
        val formattedConfirmPhoneNumber = PhoneHelper.getUSPhoneFormatted(confirmPhoneNumber)
        venmoDataHolder.confirmPhoneNumber = formattedConfirmPhoneNumber

        if (formattedConfirmPhoneNumber.length >= PHONE_NUMBER_MINIMUM_DIGITS) {
            view.enableSubmit(isSubmitEnabled())
            view.setConfirmPhoneNumberValidationError(isPhoneNumberValid(formattedConfirmPhoneNumber))
            view.setPhoneNumberConfirmationError(isPhoneConfirmed())
        } else {
            view.clearConfirmPhoneNumber()
            view.enableSubmit(false)
        }
        return formattedConfirmPhoneNumber
    }

    fun onClearPrefilledPhoneNumber() {
        // Only the first call resets the field. Later calls do nothing, so the user's own typing
        // is not wiped.
        if (!prefilledPhoneNumberHasBeenModified) {
            prefilledPhoneNumberHasBeenModified = true
            view.resetPhoneNumber()
        }
    }

    fun onClearPrefilledConfirmPhoneNumber() {
        // Uses the same one-time reset as the phone field, guarded by its own flag.
        if (!prefilledConfirmPhoneNumberHasBeenModified) {
            prefilledConfirmPhoneNumberHasBeenModified = true
            view.resetConfirmPhoneNumber()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun isPhoneNumberValid(phone: String): Boolean {
        var isValid = false

        // A NumberParseException leaves isValid false, so text that cannot be parsed, such as
        // letters only, counts as invalid instead of throwing.
        try {
            // Parsed against the market's region code, so a number without a leading plus and
            // country code is read as local to that market.
            val phoneNumberForValidation = phoneNumberUtil.parse(phone, userRepository.getMarket().regionCode)
            isValid = phoneNumberUtil.isValidNumber(phoneNumberForValidation)
        } catch (ex: NumberParseException) {
            // Unable to parse phoneNumber
        }

        return isValid
    }

    fun onSubmitClicked() {
        // An unchanged prefilled pair means there is nothing new to save, so the view just goes
        // back.
        if (!prefilledPhoneNumberHasBeenModified && isPhoneNumbersEqual()) {
            view.goToBack()
        } else {
            if (isSubmitEnabled()) {
                // The phone is sent with its formatting removed, while the holder keeps the
                // formatted version.
                updatePaymentMode(
                    PaymentMode(
                        PaymentKind.VENMO,
                        userRepository.getMarket(),
                        PhoneHelper.removePhoneFormatting(venmoDataHolder.phoneNumber)
                    )
                )
            } else {
                // Reached only when the pair cannot be submitted, and it shows at most one error.
                showError()
            }
        }
    }

    /**
     * Show error
     * sub function check if phone number is not valid and phones are not equal
     */
    private fun showError() {
        // Validity is checked before confirmation, so an invalid number hides a mismatch until it
        // is fixed.
        if (!isPhoneNumberValid(venmoDataHolder.phoneNumber)) {
            view.setPhoneNumberValidationError(false)
        } else if (!isPhoneConfirmed()) {
            view.setPhoneNumberConfirmationError(false)
        }
    }

    /**
     * Saves the given payment mode. On success it logs the VENMO choice and navigates according to
     * backToProfileHome, and on failure it passes the error to showInternalError.
     */
    fun updatePaymentMode(paymentMode: PaymentMode) {
        // The loader is shown on the ui scheduler, the save runs on io, and the result comes back
        // on ui. doOnTerminate hides the loader after both success and error.
        Single
            .fromCallable { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap {
                paymentManager.updatePaymentMode(paymentMode)
            }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = { view.showInternalError(it) },
                onSuccess = {
                    trackingHelper.logEvent(TrackingEventType.Action.Profile.SelectPaymentChoice(PaymentKind.VENMO.trackingName))
                    if (backToProfileHome) {
                        view.goToStartDestination()
                    } else {
                        view.goToBack()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    companion object {
        /**
         * Compared with the length of the formatted string, so formatting characters count toward
         * it.
         */
        private const val PHONE_NUMBER_MINIMUM_DIGITS = 14
    }
}
