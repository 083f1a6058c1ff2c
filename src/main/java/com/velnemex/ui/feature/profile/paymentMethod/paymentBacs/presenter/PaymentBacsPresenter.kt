/*
 * Runs a screen for entering a UK sort code and account number. The values live in the shared
 * BacsDataHolder: onViewCreated seeds it from a stored BACS payment mode or blanks it, and field
 * edits pass through PaymentFormatter into the holder. A flag separates untouched pre-filled
 * details from edited ones. If the details are untouched, submit only navigates back. If they were
 * edited, submit strips the formatting, validates both values and sends a new PaymentMode through
 * PaymentManager, then navigates according to what setup chose.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.model.api.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentValue
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.extension.isValidUKAccountNumber
import com.velnemex.extension.isValidUKSortCode
import com.velnemex.helper.PaymentFormatter
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.model.BacsDataHolder
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.view.PaymentBacsViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent

class PaymentBacsPresenter(
    view: PaymentBacsViewContract,
    private val trackingHelper: TrackingHelperContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val userRepository: UserRepositoryContract,
    private val paymentFormatter: PaymentFormatter,
    private val bacsDataHolder: BacsDataHolder,
    private val paymentManager: PaymentManagerContract
) : BasePresenter<PaymentBacsViewContract>(view),
    KoinComponent {
    /**
     * Picks the navigation after a successful save: true goes to the start destination, false goes
     * back.
     */
    private var backToProfileHome = false
    /**
     * False while the fields still show the stored BACS details, so submit leaves without saving.
     */
    private var prefilledBacsHasBeenModified = false

    /**
     * onViewCreated assigns prefilledBacsHasBeenModified in both of its branches, so the second
     * argument lasts only until that call.
     */
    fun setup(backToProfileHome: Boolean, prefilledBacsHasBeenModified : Boolean = false) {
        this.backToProfileHome = backToProfileHome
        this.prefilledBacsHasBeenModified = prefilledBacsHasBeenModified
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Only a stored mode of kind BACS pre-fills the fields. A null mode or any other kind goes
        // to the run block, which blanks the fields and marks them as modified, so submit
        // validates and saves.
        userRepository.getPaymentMode()?.takeIf { it.paymentKind == PaymentKind.BACS }?.let {
            val paymentValue = it.paymentValue as PaymentValue.PaymentBacsValue

            prefilledBacsHasBeenModified = false
            bacsDataHolder.sortCode = paymentValue.sortCode
            bacsDataHolder.accountNumber = paymentValue.accountNumber
        } ?: run {
            prefilledBacsHasBeenModified = true
            bacsDataHolder.sortCode = ""
            bacsDataHolder.accountNumber = ""
        }
        view.setSortCode(bacsDataHolder.sortCode)
        view.setAccountNumber(bacsDataHolder.accountNumber)
        view.setSecurityInformation(R.string.account_header_security_update_label)
    }

    /**
     * Returns the formatted value so the caller can display it; each edit also clears the field's
     * error and rechecks the submit button.
     */
    fun onSortCodeUpdated(sortCode: String): String {
        bacsDataHolder.sortCode = paymentFormatter.getSortCodeFormatted(sortCode)
        view.hideSortCodeError()
        view.enableSubmit(isSubmitEnabled())

        return bacsDataHolder.sortCode
    }

    fun onAccountNumberUpdated(accountNumber: String): String {
        bacsDataHolder.accountNumber = paymentFormatter.getAccountNumberFormatted(accountNumber)
        view.hideAccountNumberError()
        view.enableSubmit(isSubmitEnabled())

        return bacsDataHolder.accountNumber
    }

    /**
     * Checks only that both fields are non-empty; a filled sort code with an empty account number
     * gives false. Real validation waits for submit.
     */
    fun isSubmitEnabled() : Boolean {
        return bacsDataHolder.sortCode.isNotEmpty() && bacsDataHolder.accountNumber.isNotEmpty()
    }

    /**
     * Only the first touch of pre-filled fields resets them in the view; later touches do nothing,
     * and submit now saves.
     */
    fun onBacsTouched() {
        if(prefilledBacsHasBeenModified.not()) {
            prefilledBacsHasBeenModified = true
            view.resetBacsFields()
        }
    }

    fun onSubmitClicked(sortCode: String, accountNumber: String) {
        if(prefilledBacsHasBeenModified.not()) {
            view.goToBack()
        } else {
            // Validation and the saved value both use the unformatted text.
            val unformattedSortCode = paymentFormatter.removeSortCodeFormatting(sortCode)
            val unformattedAccountNumber =
                paymentFormatter.removeAccountNumberFormatting(accountNumber)
            val isValidSortCode = unformattedSortCode.isValidUKSortCode()
            val isValidAccountNumber = unformattedAccountNumber.isValidUKAccountNumber()

            // Each field's error highlight is set on its own, but only one message is shown, and
            // the sort code message wins when both fields are invalid.
            isValidSortCode.takeIf { it }?.also {
                view.hideSortCodeError()
            } ?: view.showSortCodeError()
            isValidAccountNumber.takeIf { it }?.also {
                view.hideAccountNumberError()
            } ?: view.showAccountNumberError()

            if (isValidSortCode.not()) {
                view.showSortCodeErrorMessage()
            } else if (isValidAccountNumber.not()) {
                view.showAccountNumberErrorMessage()
            } else {
                // Joins both parts with a hyphen; for example, 112233 and 12345678 give
                // 112233-12345678.
                updatePaymentMode(
                    PaymentMode(
                        PaymentKind.BACS,
                        userRepository.getMarket(),
                        "$unformattedSortCode-$unformattedAccountNumber"
                    )
                )
            }
        }
    }

    fun updatePaymentMode(paymentMode: PaymentMode) {
        // Loader is shown on the UI thread, then the update runs on the IO thread
        Single.fromCallable {
            view.showLoader()
        }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap {
                paymentManager.updatePaymentMode(paymentMode)
            }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate {
                view.hideLoader()
            }
            .subscribeBy(
                onError = {
                    when (it) {
                        is RetrofitException -> {
                            view.showInternalError(it)
                        }
                        else -> throw it
                    }
                },
                onSuccess = {
                    trackingHelper.logEvent(
                        TrackingEventType.Action.Profile.SelectPaymentChoice(
                            PaymentKind.BACS.trackingName
                        )
                    )

                    if (backToProfileHome) {
                        view.goToStartDestination()
                    } else {
                        view.goToBack()
                    }
                }
            ).addTo(compositeDisposable)
    }

}
