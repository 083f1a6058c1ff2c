/*
 * Recovery function for the additional-step stream that hands any throwable to the activity's
 * handleError and returns the coupon-builder source it produces instead.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder

import io.reactivex.ObservableSource

internal class AdditionalStepErrorHandler(private val activity: MultiScanActivity) :
    (Throwable) -> ObservableSource<out CouponBuilder> {
    override fun invoke(throwable: Throwable): ObservableSource<out CouponBuilder> {
        return activity.handleError(throwable)
    }
}
