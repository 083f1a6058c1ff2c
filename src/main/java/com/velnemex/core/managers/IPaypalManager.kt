/*
 * Contract that exchanges a code string for a PaymentMode, delivered as a Single.
 */
package com.velnemex.core.managers

import com.velnemex.data.model.api.PaymentMode

import io.reactivex.Single

interface IPaypalManager {
    fun linkToPaypalConnect(code: String): Single<PaymentMode>
}
