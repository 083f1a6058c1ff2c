/*
 * Maps the API's code type text onto the domain enum, failing on any value it does not know.
 */
package com.velnemex.data.mapper

import com.velnemex.domain.promoCode.model.GrantedOfferDomain

object GrantedOfferCodeTypeAPIMapper {

    /**
     * Matching is exact and case-sensitive, so "Welcome" throws UnknownError naming that value.
     */
    fun toDomain(codeType: String) =
        when (codeType) {
            "welcome" -> GrantedOfferDomain.GrantedOfferCodeTypeDomain.WELCOME
            "promo_code" -> GrantedOfferDomain.GrantedOfferCodeTypeDomain.PROMO_CODE

            else -> throw UnknownError("GrantedOfferCodeTypeAPI.toDomain(codeType): unknown value -> $codeType")
        }

}
