/*
 * Contract for promo-code handling: one asynchronous grant returning a domain offer, paired
 * getters and setters for locally kept promo state, and a reset of part of that state.
 */
package com.velnemex.data.repository

import com.velnemex.domain.promoCode.model.GrantedOfferDomain
import io.reactivex.Single

interface PromoCodeRepositoryContract {
    fun grantPromoCodeOffer(
        code: String
    ): Single<GrantedOfferDomain>

    fun setPromoCodeFromDeeplink(code: String?)
    fun getPromoCodeFromDeeplink(): String?

    fun setShouldShowRedeemPromoCodeScreen(shouldShow: Boolean)
    fun getShouldShowRedeemPromoCodeScreen(): Boolean

    fun setShouldShowWelcomeOfferBlock(shouldShow: Boolean)
    fun getShouldShowWelcomeOfferBlock(): Boolean

    fun getGrantedWelcomeCodeOfferId(): Long?

    fun setGrantedWelcomeCodeOfferId(id: Long)

    fun resetLocalData()
}
