/*
 * Declares the one operation that redeems a promotion code into a granted offer.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.GrantedOfferAPI
import io.reactivex.Single

interface PromoCodeOffersServiceContract {
    fun grantPromoCodeOffer(
        code: String
    ): Single<GrantedOfferAPI>
}
