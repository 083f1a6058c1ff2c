/*
 * Empty abstract base extended by the PayPal, SEPA and BACS value classes.
 */
package com.velnemex.core.models.entities.user.payment

abstract class PaymentValue
