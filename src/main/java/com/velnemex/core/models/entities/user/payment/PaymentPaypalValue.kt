/*
 * PaymentValue subtype that carries only an email address.
 */
package com.velnemex.core.models.entities.user.payment

data class PaymentPaypalValue(
    val email: String
) : PaymentValue()
