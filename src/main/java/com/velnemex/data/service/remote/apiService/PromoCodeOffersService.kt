/*
 * Grants an offer for a promotion code by passing the code straight to the promo-code router. The
 * class implements KoinComponent, but none of its lookups are called here.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.GrantedOfferAPI
import com.velnemex.data.service.remote.router.PromoCodeOffersRouter
import io.reactivex.Single
import org.koin.core.component.KoinComponent

class PromoCodeOffersService(
    private val promoCodeOffersRouter: PromoCodeOffersRouter
) : PromoCodeOffersServiceContract, KoinComponent {

    override fun grantPromoCodeOffer(code: String): Single<GrantedOfferAPI> =
        promoCodeOffersRouter.postGrantByCode(code)
}
