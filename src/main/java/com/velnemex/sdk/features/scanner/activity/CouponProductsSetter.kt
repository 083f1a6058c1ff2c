/*
 * Map step that applies a product list to the coupon builder captured at construction and returns
 * whatever setProducts returns.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.sharedentities.ShmProduct

internal class CouponProductsSetter(private val couponBuilder: CouponBuilder) :
    (List<ShmProduct>) -> CouponBuilder {
    override fun invoke(products: List<ShmProduct>): CouponBuilder {
        return couponBuilder.setProducts(products)
    }
}
