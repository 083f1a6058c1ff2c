/*
 * Declares a list screen offering PayPal, bank and charity payment kinds, with timed expand and
 * collapse transitions and PayPal result feedback. Each kind arrives as a PaymentKindData
 * describing whether it is recommended and its selection state.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import com.velnemex.features.commons.presenters.IView

interface IPaymentKindListView : IView {
    fun showContent(
        paypalData: PaymentKindData,
        bankData: PaymentKindData,
        charityData: PaymentKindData
    )

    fun showExpandedState(animationDuration: Long)
    fun showCollapsedState(animationDuration: Long)
    fun refresh()
    fun showPaypalError(message: String)
    fun showPaypalSuccess()

    /**
     * A kind is either selectable, which always carries an action, or already selected, which may
     * show current info and may have no action.
     */
    sealed class StateData {
        abstract val action: (() -> Unit)?

        data class Selectable(override val action: () -> Unit) : StateData()
        // Both currentInfo and action are nullable, so a selected row can show no detail and have
        // no tap behaviour.
        data class Selected(
            val currentInfo: String?,
            override val action: (() -> Unit)?
        ) : StateData()
    }

    data class PaymentKindData(
        val isRecommended: Boolean,
        val stateData: StateData
    )
}
