/*
 * A consumer that accepts an emitted coupon builder and does nothing with it.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder

internal object IgnoreCouponBuilder : (CouponBuilder) -> Unit {
    override fun invoke(couponBuilder: CouponBuilder) { /* nothing to do */
    }
}
