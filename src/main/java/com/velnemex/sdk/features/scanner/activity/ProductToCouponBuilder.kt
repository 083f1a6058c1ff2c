/*
 * Maps each product to the result of calling setProducts on the held builder with a one-element
 * list holding that product.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.sharedentities.ShmProduct

class ProductToCouponBuilder(private val couponBuilder: CouponBuilder) : Function1<ShmProduct, CouponBuilder> {
    override fun invoke(product: ShmProduct): CouponBuilder {
        return couponBuilder.setProducts(listOf(product))
    }
}
