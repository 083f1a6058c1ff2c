/*
 * Domain model of a granted offer, whose code is typed as either a promo code or welcome, and
 * whose logo list may be null.
 */
package com.velnemex.domain.promoCode.model

data class GrantedOfferDomain(
    val id: Long,
    val code: String,
    val codeType: GrantedOfferCodeTypeDomain,
    val customerBrandOfferLogosList: List<String>?,
    val imageUrl: String,
    val name: String,
    val nodeId: Long
) {
    enum class GrantedOfferCodeTypeDomain {
        PROMO_CODE,
        WELCOME
    }
}
