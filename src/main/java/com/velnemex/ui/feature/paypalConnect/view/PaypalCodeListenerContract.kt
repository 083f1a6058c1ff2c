/*
 * Callbacks the web view uses to report how a PayPal redirect ended.
 */
package com.velnemex.ui.feature.paypalConnect.view

interface PaypalCodeListenerContract {
    fun onPaypalCodeReceived(code: String)
    fun onPaypalError()
    fun onPaypalParameterUnknown(queryParameterNames: Set<String>)
}
