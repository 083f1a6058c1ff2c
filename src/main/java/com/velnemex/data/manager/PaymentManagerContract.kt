/*
 * Declares payment-mode operations: updating the mode or linking PayPal from a code, each emitting
 * the resulting mode.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.PaymentMode
import io.reactivex.Single

interface PaymentManagerContract {
    fun updatePaymentMode(paymentMode: PaymentMode) : Single<PaymentMode>
    fun linkToPaypalConnect(code: String): Single<PaymentMode>
}
