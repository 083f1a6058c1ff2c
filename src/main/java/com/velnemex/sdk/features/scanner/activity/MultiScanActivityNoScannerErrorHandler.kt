/*
 * Routes a throwable to the activity's handleError and returns its result as the recovery source
 * for a coupon builder stream.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder

import io.reactivex.ObservableSource

internal class MultiScanActivityNoScannerErrorHandler(private val activity: MultiScanActivity) :
    ((Throwable) -> ObservableSource<out CouponBuilder>) {
    override fun invoke(throwable: Throwable): ObservableSource<out CouponBuilder> {
        return activity.handleError(throwable)
    }

}
