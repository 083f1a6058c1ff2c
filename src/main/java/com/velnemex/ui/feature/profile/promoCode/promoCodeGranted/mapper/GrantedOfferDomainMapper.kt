/*
 * Converts a granted-offer domain record into the parcelable UI model for the granted promo code
 * screen. It copies the id, product image URL and name, and takes the first brand logo, which is
 * null when the logo list is null or empty. It then picks a coupon colour scheme from the code
 * type. The `when` is an expression, so it has to cover every code type to compile.
 */
package com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.mapper

import com.velnemex.domain.promoCode.model.GrantedOfferDomain
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.model.PromoCodeGrantedData

// Colour values below are compiled color resource ids
fun GrantedOfferDomain.toUIItem(): PromoCodeGrantedData = PromoCodeGrantedData(
    nodeId = nodeId,
    brandImageUrl = customerBrandOfferLogosList?.firstOrNull(),
    productImageUrl = imageUrl,
    productDescription = name,
    couponViewAppearanceData = when (codeType) {
        // Promo codes get a flat card: both gradient ends use the same tertiary background, and
        // item numbers are white on the accent colour.
        GrantedOfferDomain.GrantedOfferCodeTypeDomain.PROMO_CODE ->
            PromoCodeGrantedData.CouponViewAppearanceData(
                gradientStartColor = com.velnemex.sparrow.R.color.bgTertiary,
                gradientEndColor = com.velnemex.sparrow.R.color.bgTertiary,
                dividerLineColor = com.velnemex.sparrow.R.color.borderTertiary,
                notchColor = com.velnemex.sparrow.R.color.bgBody,
                titleTextColor = com.velnemex.sparrow.R.color.contentPrimary,
                itemNumberColor = com.velnemex.sparrow.R.color.white,
                itemNumberBackgroundColor = com.velnemex.sparrow.R.color.accent,
                itemTextColor = com.velnemex.sparrow.R.color.contentPrimary
            )
        // Welcome offers run a gradient from accent to orange400 with lighted text, and the number
        // colours are swapped: accent digits on a lighted background.
        GrantedOfferDomain.GrantedOfferCodeTypeDomain.WELCOME ->
            PromoCodeGrantedData.CouponViewAppearanceData(
                gradientStartColor = com.velnemex.sparrow.R.color.accent,
                gradientEndColor = com.velnemex.sparrow.R.color.orange400,
                dividerLineColor = com.velnemex.sparrow.R.color.borderTertiary,
                notchColor = com.velnemex.sparrow.R.color.bgBody,
                titleTextColor = com.velnemex.sparrow.R.color.contentLighted,
                itemNumberColor = com.velnemex.sparrow.R.color.accent,
                itemNumberBackgroundColor = com.velnemex.sparrow.R.color.contentLighted,
                itemTextColor = com.velnemex.sparrow.R.color.contentLighted
            )
    },
)
