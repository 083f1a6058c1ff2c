/*
 * Shows the payment method list. It reads the user's market and saved payment mode from the
 * repository, builds one row model per payment kind, and passes them all to the view in one
 * showContent call. The PayPal row is always present. The bank, charity and Venmo rows appear only
 * when the market lists the matching kind, so their builders may return null. Each row is either
 * Selected, showing the current info, or Selectable, carrying the action that opens that kind's
 * settings. The flag passed to setup is read when an action runs, not when the rows are built.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.presenter

import com.velnemex.R
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.PaymentKind
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.helper.PhoneHelper
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.paypalConnect.view.PaypalConnectActivity
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view.PaymentKindListViewContract
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view.PaymentKindListViewContract.PaymentKindData
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view.PaymentKindListViewContract.StateData
import com.velnemex.ui.shared.base.BasePresenter

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.koin.core.component.KoinComponent

class PaymentKindListPresenter(
    view: PaymentKindListViewContract,
    private val userRepository: UserRepositoryContract,
) : BasePresenter<PaymentKindListViewContract>(view), KoinComponent {

    /**
     * Holds whether the other payments section is open. onOtherPaymentsHeaderClicked flips it
     * after asking the view to animate.
     */
    private var isOtherPaymentsExpanded = false
        private set(value) {
            field = value
        }
    /**
     * Passed to every settings navigation and read by the PayPal success path. It decides whether
     * a finished flow returns to profile home or refreshes this list.
     */
    private var backToProfileHome = false

    init {
        // A saved SEPA mode gives true (expanded), a saved PAYPAL mode gives false, and no saved
        // mode gives false (collapsed).
        isOtherPaymentsExpanded = (userRepository.getPaymentMode()
            ?.let { it.paymentKind != PaymentKind.PAYPAL }
            ?: false)
    }

    fun setup(backToProfileHome: Boolean) {
        this.backToProfileHome = backToProfileHome
    }

    override fun onViewCreated() {
        super.onViewCreated()
        setContent()
        when {
            // A duration of 0L applies the initial state without animation, unlike the 300L used
            // when the header is tapped.
            isOtherPaymentsExpanded -> view.showExpandedState(0L)
            else -> view.showCollapsedState(0L)
        }
    }

    private fun setContent() {
        // Market and mode are read on every call, so refreshContent after a PayPal connect shows
        // the new selection.
        val currentMarket = userRepository.getMarket()
        val paymentMode = userRepository.getPaymentMode()
        val paypalData = createPaypalPaymentKindData(
            currentPaymentKind = paymentMode?.paymentKind,
            currentPaymentInfo = paymentMode?.internalValue,
        )
        val bankData = createBankPaymentData(
            currentPaymentKind = paymentMode?.paymentKind,
            currentPaymentInfo = paymentMode?.internalValue,
            currentMarket = currentMarket,
        )
        val charityData = createCharityPaymentData(
            currentPaymentKind = paymentMode?.paymentKind,
            currentMarket = currentMarket,
        )
        val venmoData = createVenmoPaymentData(
            currentPaymentKind = paymentMode?.paymentKind,
            currentPaymentInfo = paymentMode?.internalValue,
            currentMarket = currentMarket,
        )
        view.showContent(paypalData, bankData, charityData, venmoData)
    }

    private fun createPaypalPaymentKindData(
        currentPaymentKind: PaymentKind?,
        currentPaymentInfo: String?,
    ): PaymentKindListViewContract.PaymentKindData {
        // The Selected and Selectable states share the connect action, so tapping an already
        // selected PayPal row starts the connect flow again.
        val stateData = when (currentPaymentKind) {
            PaymentKind.PAYPAL -> {
                StateData.Selected(
                    currentInfo = currentPaymentInfo?.let { StringSource.String(it) },
                    action = this::connectWithPaypal,
                )
            }
            else -> StateData.Selectable(action = this::connectWithPaypal)
        }
        return PaymentKindData(
            isRecommended = false,
            stateData = stateData,
        )
    }

    private fun createBankPaymentData(
        currentPaymentKind: PaymentKind?,
        currentPaymentInfo: String?,
        currentMarket: MarketItem,
    ): PaymentKindData? {
        // SEPA is checked before BACS, so a market listing both opens SEPA settings. If neither is
        // listed, the when yields null and the elvis returns null, which leaves out the bank row.
        val onPaymentKindSelectedAction = when {
            currentMarket.paymentKinds.contains(PaymentKind.SEPA) -> ({
                view.navigateToSepaBankAccountSettings(backToProfileHome)
            })
            currentMarket.paymentKinds.contains(PaymentKind.BACS) -> ({
                view.navigateToBacsBankAccountSettings(backToProfileHome)
            })
            else -> null
        } ?: return null
        val stateData = when (currentPaymentKind) {
            // Either bank kind marks the row as selected, and the action still follows the
            // market's routing chosen above.
            PaymentKind.SEPA, PaymentKind.BACS -> {
                StateData.Selected(
                    currentInfo = currentPaymentInfo?.let { StringSource.String(it) },
                    action = onPaymentKindSelectedAction,
                )
            }
            else -> StateData.Selectable(action = onPaymentKindSelectedAction)
        }

        return PaymentKindData(
            isRecommended = false,
            stateData = stateData,
        )
    }

    private fun createCharityPaymentData(
        currentPaymentKind: PaymentKind?,
        currentMarket: MarketItem,
    ): PaymentKindData? {
        if (currentMarket.paymentKinds.contains(PaymentKind.CHARITY).not()) {
            return null
        }
        val stateData = when (currentPaymentKind) {
            PaymentKind.CHARITY -> {
                // The selected charity row shows a fixed string resource instead of the stored
                // info, and it passes null as its action.
                StateData.Selected(
                    StringSource.Res(R.string.payment_method_charity_selected_subtitle_label),
                    null,
                )
            }
            else -> StateData.Selectable(action = {
                view.navigateToCharitySettings(backToProfileHome)
            })
        }
        return PaymentKindData(
            isRecommended = false,
            stateData = stateData,
        )
    }

    private fun createVenmoPaymentData(
        currentPaymentKind: PaymentKind?,
        currentPaymentInfo: String?,
        currentMarket: MarketItem,
    ): PaymentKindData? {
        if (currentMarket.paymentKinds.contains(PaymentKind.VENMO).not()) {
            return null
        }
        val stateData = when (currentPaymentKind) {
            PaymentKind.VENMO -> {
                StateData.Selected(
                    currentInfo = currentPaymentInfo?.let {
                        // The stored value goes through US phone formatting before it is shown.
                        StringSource.String(PhoneHelper.getUSPhoneFormatted(it))
                    },
                    action = { view.navigateToVenmoSettings(backToProfileHome) },
                )
            }
            else -> StateData.Selectable(action = {
                view.navigateToVenmoSettings(backToProfileHome)
            })
        }
        return PaymentKindData(
            isRecommended = false,
            stateData = stateData,
        )
    }

    private fun connectWithPaypal() {
        // The view returns the connect screen's result as a stream. The subscription is kept in
        // compositeDisposable. A result code outside the three handled below falls through the
        // when and nothing happens. A stream error reports with a null message.
        view.navigateToPaypalConnect()
            .subscribeBy(
                onError = { onPaypalConnectError(null) },
                onSuccess = {
                    // Result codes returned by the PayPal connect screen
                    when (it.resultCode()) {
                        // Reads the field at result time, so the value from setup applies even if
                        // setup ran after the rows were built.
                        PaypalConnectActivity.ACCOUNT_CREATION_SUCCESS -> onPaypalConnectSuccess(backToProfileHome)
                        PaypalConnectActivity.ACCOUNT_CREATION_ERROR -> onPaypalConnectError(
                            it.data()?.getStringExtra("ERROR_MESSAGE"),
                        )
                        PaypalConnectActivity.ACCOUNT_CREATION_CANCEL -> onPaypalConnectCancel()
                    }
                },
            )
            .addTo(compositeDisposable)
    }

    fun onOtherPaymentsHeaderClicked() {
        when {
            isOtherPaymentsExpanded -> {
                // The view gets the new state first, then the flag is updated, so each tap
                // alternates between collapse and expand.
                view.showCollapsedState(300L)
                isOtherPaymentsExpanded = false
            }
            else -> {
                view.showExpandedState(300L)
                isOtherPaymentsExpanded = true
            }
        }
    }

    fun onPaypalConnectSuccess(backToProfileHome: Boolean) {
        // A success toast is shown in both cases. Then the screen either returns to profile home
        // or rebuilds the rows from the repository.
        view.showPaypalSuccess()
        when {
            backToProfileHome -> view.backToProfileHome()
            else -> view.refreshContent()
        }
    }

    fun onPaypalConnectError(errorMessage: String?) {
        // A null message, as sent by the stream error path, becomes an empty string.
        view.showPaypalError(message = errorMessage ?: "")
    }

    /**
     * Rebuilds every row from the current repository values. The expanded state is left as it is.
     */
    fun refreshContent() {
        setContent()
    }

    /**
     * Cancelling the connect screen leaves this screen unchanged.
     */
    fun onPaypalConnectCancel() = Unit
}
