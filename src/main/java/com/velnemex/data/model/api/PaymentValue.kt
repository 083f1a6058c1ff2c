/*
 * Sealed hierarchy of payment details, so a when over PaymentValue can cover each method
 * exhaustively.
 */
package com.velnemex.data.model.api

sealed class PaymentValue {
    data class PaymentPaypalValue(val email: String) : PaymentValue()
    data class PaymentVenmoValue(val phone: String) : PaymentValue()
    data class PaymentSepaValue(val iban: String) : PaymentValue()
    /**
     * The only variant that needs two values.
     */
    data class PaymentBacsValue(val sortCode: String, val accountNumber: String) : PaymentValue()
}
