/*
 * Holds a sort code and account number as a PaymentValue.
 */
package com.velnemex.core.models.entities.user.payment

data class PaymentBacsValue(val sortCode: String, val accountNumber: String) : PaymentValue()
