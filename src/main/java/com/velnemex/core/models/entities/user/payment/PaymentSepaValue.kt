/*
 * PaymentValue subtype that carries a single IBAN string.
 */
package com.velnemex.core.models.entities.user.payment

data class PaymentSepaValue(val iban: String) : PaymentValue()
