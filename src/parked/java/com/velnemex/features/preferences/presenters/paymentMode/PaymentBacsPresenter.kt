/*
 * Presents the UK bank-details (BACS) form, keeping sort code and account number formatted in a
 * shared BacsDataHolder as the user types. A flag records whether the prefilled stored values have
 * been changed: untouched values make submit simply navigate back, while changed values are
 * stripped of formatting, validated and sent. Sending runs through an Rx chain that shows loading
 * on the UI thread, calls the user manager on the IO thread and navigates on success.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.payment.PaymentBacsValue
import com.velnemex.core.models.entities.user.payment.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.isValidUKAccountNumber
import com.velnemex.extensions.isValidUKSortCode
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.dataholders.BacsDataHolder
import com.velnemex.features.preferences.navigators.PaymentBacsNavigator
import com.velnemex.helpers.PaymentFormatter

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The constructor default of prefilledBacsHasBeenModified is overwritten in onViewCreated, so it
 * matters only until the view is created.
 */
class PaymentBacsPresenter(
    view: IPaymentBacsView,
    private val backToProfileHome: Boolean,
    private var prefilledBacsHasBeenModified: Boolean = false,

    private val userManager: IUserManager,
    private val trackingHelper: AnalyticInterface,
    private val schedulerProvider: ISchedulerProvider,
    private val userRepository: IUserRepository,
    private val paymentBacsNavigator: PaymentBacsNavigator,
    private val paymentFormatter: PaymentFormatter,
    private val bacsDataHolder: BacsDataHolder
) : BasePresenter<IPaymentBacsView>() {

    init {
        this.mView = view
    }

    // region Lifecycle methods
    override fun onViewCreated() {
        super.onViewCreated()

        val currentPaymentMode = userRepository.getPaymentMode()
        // A stored BACS mode prefills the fields and marks them unmodified; any other kind, or no
        // stored mode at all via the safe call, leaves them empty and modified, so submit always
        // validates.
        if (currentPaymentMode?.paymentKind == PaymentKind.BACS) {
            val bacsValue = currentPaymentMode.paymentValue as PaymentBacsValue
            prefilledBacsHasBeenModified = false
            bacsDataHolder.sortCode = bacsValue.sortCode
            bacsDataHolder.accountNumber = bacsValue.accountNumber
        } else {
            prefilledBacsHasBeenModified = true
            bacsDataHolder.sortCode = ""
            bacsDataHolder.accountNumber = ""
        }

        mView.setSortCode(bacsDataHolder.sortCode)
        mView.setAccountNumber(bacsDataHolder.accountNumber)

        mView.setSecurityInformation(R.string.account_header_security_update_label)
    }

    /**
     * Returns the formatted text so the view can display it, and clears the field error while the
     * user edits.
     */
    fun onSortCodeUpdated(sortCode: String): String {
        val sortCodeFormatted = paymentFormatter.getSortCodeFormatted(sortCode)
        bacsDataHolder.sortCode = sortCodeFormatted

        mView.hideSortCodeError()
        mView.enableSubmit(isSubmitEnabled())
        return bacsDataHolder.sortCode
    }

    fun onAccountNumberUpdated(accountNumber: String): String {
        val accountNumberFormatted = paymentFormatter.getAccountNumberFormatted(accountNumber)
        bacsDataHolder.accountNumber = accountNumberFormatted

        mView.hideAccountNumberError()
        mView.enableSubmit(isSubmitEnabled())
        return bacsDataHolder.accountNumber
    }

    /**
     * Checks only that both fields are non-empty; real format validation happens on submit.
     */
    fun isSubmitEnabled(): Boolean {
        return bacsDataHolder.sortCode.isNotEmpty() && bacsDataHolder.accountNumber.isNotEmpty()
    }

    /**
     * Clears the prefilled fields on the first touch only; the holder changes only when the view
     * reports edits back through the update methods.
     */
    fun onBacsTouched() {
        if (!prefilledBacsHasBeenModified) {
            prefilledBacsHasBeenModified = true
            mView.resetBacsFields()
        }
    }

    /**
     * An unmodified prefill was already saved, so going back avoids a redundant request.
     */
    fun onSubmitClicked(sortCode: String, accountNumber: String) {
        if (!prefilledBacsHasBeenModified) {
            paymentBacsNavigator.goToBack()
        } else {
            // Validation and the sent value use the unformatted digits, not the display form.
            val cleanSortCode = paymentFormatter.removeSortCodeFormatting(sortCode)
            val cleanAccountNumber = paymentFormatter.removeAccountNumberFormatting(accountNumber)

            val isValidSortCode = cleanSortCode.isValidUKSortCode()
            val isValidAccountNumber = cleanAccountNumber.isValidUKAccountNumber()

            // Both fields are highlighted independently, but only one message appears, sort code
            // first: if both are invalid, both fields show errors yet only the sort code message
            // is displayed.
            if (isValidSortCode) {
                mView.hideSortCodeError()
            } else {
                mView.showSortCodeError()
            }
            if (isValidAccountNumber) {
                mView.hideAccountNumberError()
            } else {
                mView.showAccountNumberError()
            }

            if (!isValidSortCode) {
                mView.showSortCodeErrorMessage()
            } else if (!isValidAccountNumber) {
                mView.showAccountNumberErrorMessage()
            } else {
                // The value joins both parts with a hyphen; for example, cleaned "123456" and
                // "12345678" become "123456-12345678".
                val paymentMode = PaymentMode(PaymentKind.BACS, userRepository.getMarket(), "$cleanSortCode-$cleanAccountNumber")
                updatePaymentMode(paymentMode)
            }
        }
    }
    // endregion

    // region Actions
    fun updatePaymentMode(paymentMode: PaymentMode) {
        // showLoadingState runs on the UI scheduler, the update request on IO, and the result back
        // on UI; hideLoadingState runs after either success or error.
        mView.let {
            val disposable = Single.fromCallable { mView.showLoadingState() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .flatMap { userManager.updatePaymentMode(paymentMode) }
                .observeOn(schedulerProvider.ui())
                .doAfterTerminate { mView.hideLoadingState() }
                .subscribeBy(
                    onSuccess = {
                        trackingHelper.logEvent(Event.Action.Profile.SelectPaymentChoice(PaymentKind.BACS))
                        if (backToProfileHome) {
                            // backToProfileHome chooses between returning to the start destination
                            // and popping one screen.
                            paymentBacsNavigator.goToStartDestination()
                        } else {
                            paymentBacsNavigator.goToBack()
                        }
                    },
                    onError = { throwable ->
                        (throwable as? RetrofitException)?.let {
                            // Only RetrofitException failures are shown to the user; any other
                            // throwable is rethrown from the error callback.
                            mView.showErrorState(throwable)
                        } ?: run {
                            throw throwable
                        }
                    }
                )
            // Adding the subscription to mCompositeDisposableUI lets it be cancelled when that
            // composite is disposed.
            disposable.addTo(mCompositeDisposableUI)
        }
    }
    // endregion
}
