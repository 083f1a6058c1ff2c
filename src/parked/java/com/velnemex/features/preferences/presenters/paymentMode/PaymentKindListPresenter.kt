/*
 * Builds the payment-kind list screen with a PayPal entry, a bank entry and an FR-only charity
 * entry, and tracks whether the list is expanded. Each entry comes from the payment mode and
 * market stored in userRepository. An entry is Selected when the stored kind matches it and
 * Selectable otherwise, and its click action calls the navigator. PayPal connection goes through
 * an Rx result whose code sends it to the success, error or cancel handler. The expanded flag is
 * set once in init and then flipped by onChangeStateClicked.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import com.velnemex.R
import com.velnemex.core.managers.IUserRepository
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.models.entities.user.payment.PaymentKind
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.navigators.PaymentKindListNavigator
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PaymentKindListPresenter(
    view: IPaymentKindListView,
    val backToProfileHome: Boolean = false,
    private val userRepository: IUserRepository,
    private val navigator: PaymentKindListNavigator
): BasePresenter<IPaymentKindListView>() {

    private var onExpandedState: Boolean

    init {
        mView = view
        val paymentMode = userRepository.getPaymentMode()
        // Expanded only when a mode exists and is not PayPal. For example, no mode gives false,
        // PAYPAL gives false and SEPA gives true. The null check is needed because a null kind
        // also differs from PAYPAL.
        onExpandedState = (paymentMode?.paymentKind != PaymentKind.PAYPAL) && (paymentMode != null)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Both values are read again here rather than reused from init, so refresh-driven redraws
        // show the current stored mode.
        val market = userRepository.getMarket()
        val paymentMode = userRepository.getPaymentMode()

        mView.showContent(
            createPaypalPaymentKindData(paymentMode?.paymentKind, paymentMode?.rawValue),
            createBankPaymentData(paymentMode?.paymentKind, paymentMode?.rawValue, market),
            createCharityPaymentData(paymentMode?.paymentKind, market)
        )

        if (onExpandedState) {
            // A zero duration applies the starting state without animation; toggling later uses
            // 300.
            mView.showExpandedState(0)
        } else {
            mView.showCollapsedState(0)
        }
    }

    private fun createPaypalPaymentKindData(userPaymentKind: PaymentKind?, userPaymentInfo: String?): IPaymentKindListView.PaymentKindData {
        // Both branches pass the same click action and true as the first flag; only the selection
        // state and the shown rawValue differ.
        return if (userPaymentKind == PaymentKind.PAYPAL) {
            val stateData = IPaymentKindListView.StateData.Selected(selectedValue = userPaymentInfo, onClickAction = { connectWithPaypal() })
             IPaymentKindListView.PaymentKindData(true, stateData)
        } else {
            val stateData = IPaymentKindListView.StateData.Selectable(onClickAction = { connectWithPaypal() })
            IPaymentKindListView.PaymentKindData(true, stateData)
        }
    }

    private fun createBankPaymentData(userPaymentKind: PaymentKind?, userPaymentInfo: String?, marketItem: MarketItem): IPaymentKindListView.PaymentKindData? {
        // Built once and shared by both branches. Markets other than FR, BE_NL, BE_FR and UK get
        // an action that does nothing.
        val onClickAction = {
            when (marketItem) {
                MarketItem.FR, MarketItem.BE_NL, MarketItem.BE_FR -> navigator.navigateToSepaBankAccountSettings(backToProfileHome)
                MarketItem.UK -> navigator.navigateToBacsBankAccountSettings(backToProfileHome)
                else -> {}
            }
        }

        //User has a bank payment mode
        return if (userPaymentKind == PaymentKind.SEPA || userPaymentKind == PaymentKind.BACS) {
            val stateData = IPaymentKindListView.StateData.Selected(selectedValue = userPaymentInfo, onClickAction = onClickAction)
            IPaymentKindListView.PaymentKindData(false, stateData)
        } else {
            val stateData = IPaymentKindListView.StateData.Selectable(onClickAction = onClickAction)
            IPaymentKindListView.PaymentKindData(false, stateData)
        }
    }

    private fun createCharityPaymentData(userPaymentKind: PaymentKind?, marketItem: MarketItem): IPaymentKindListView.PaymentKindData? {
        // Null leaves the charity entry out entirely, matching the FR-only guard in
        // PaymentCharityPresenter.
        if (marketItem != MarketItem.FR) {
            return null
        }

        //User has a charity payment mode
        return if (userPaymentKind == PaymentKind.CHARITY) {
            val selectedValue = appContext.getString(R.string.payment_method_charity_selected_subtitle_label)
            // A selected charity entry shows a fixed subtitle instead of the stored rawValue and
            // has no click action.
            val stateData = IPaymentKindListView.StateData.Selected(selectedValue = selectedValue, onClickAction = null)
            IPaymentKindListView.PaymentKindData(false, stateData)
        } else {
            val onClickAction = { navigator.navigateToCharitySettings(backToProfileHome) }
            val stateData = IPaymentKindListView.StateData.Selectable(onClickAction = onClickAction)
            IPaymentKindListView.PaymentKindData(false, stateData)
        }
    }

    private fun connectWithPaypal() {
        // Each tap starts a new subscription, which is added to mCompositeDisposableUI. Result
        // codes other than the three handled ones fall through the when and do nothing.
        navigator.navigateToPaypalConnect().subscribeBy(
            onSuccess = {
                // 100: success, 101: error, 102: cancelled
                when (it.resultCode()) {
                    100 -> onPaypalConnectSuccess(backToProfileHome)
                    // A missing extra yields null, which onPaypalConnectError turns into an empty
                    // message.
                    101 -> onPaypalConnectError(it.data().getStringExtra("ERROR_MESSAGE"))
                    102 -> onPaypalConnectCancel()
                }
            }
        ).addTo(mCompositeDisposableUI)
    }

    fun onChangeStateClicked() {
        if (onExpandedState) {
            mView.showCollapsedState(300)
        } else {
            mView.showExpandedState(300)
        }
        // The flag is flipped after the animation call, so it always records the state now on
        // screen.
        onExpandedState = !onExpandedState
    }

    /**
     * The parameter shadows the property of the same name; connectWithPaypal passes the property
     * value in.
     */
    fun onPaypalConnectSuccess(backToProfileHome: Boolean) {
        mView.showPaypalSuccess()

        if(backToProfileHome) {
            navigator.backToProfileHome()
        }  else {
            mView.refresh()
        }

    }

    fun onPaypalConnectError(errorMessage: String?) {
        mView.showPaypalError(errorMessage ?: "")
    }

    fun onPaypalConnectCancel() {

    }

}
