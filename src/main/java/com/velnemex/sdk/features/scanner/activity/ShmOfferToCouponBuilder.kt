/*
 * Starts a coupon from an offer: each call creates a new CouponBuilder and sets the offer on it.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.sharedentities.ShmOffer

object ShmOfferToCouponBuilder : Function1<ShmOffer, CouponBuilder> {
    override fun invoke(offer: ShmOffer): CouponBuilder {
        return CouponBuilder().setOffer(offer)
    }
}
