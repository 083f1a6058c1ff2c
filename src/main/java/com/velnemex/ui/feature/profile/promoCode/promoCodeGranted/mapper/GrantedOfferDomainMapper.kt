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
        // Start and end gradient share one id, so the promo-code coupon gets a flat fill; divider
        // and notch ids are the same as in the welcome branch.
        GrantedOfferDomain.GrantedOfferCodeTypeDomain.PROMO_CODE ->
            PromoCodeGrantedData.CouponViewAppearanceData(
                gradientStartColor = 2131099707,
                gradientEndColor = 2131099707,
                dividerLineColor = 2131099729,
                notchColor = 2131099689,
                titleTextColor = 2131099822,
                itemNumberColor = 2131100674,
                itemNumberBackgroundColor = 2131099673,
                itemTextColor = 2131099822
            )
        // Welcome coupon inverts colours: the item number uses the gradient start id and sits on
        // the title/text id.
        GrantedOfferDomain.GrantedOfferCodeTypeDomain.WELCOME ->
            PromoCodeGrantedData.CouponViewAppearanceData(
                gradientStartColor = 2131099673,
                gradientEndColor = 2131100604,
                dividerLineColor = 2131099729,
                notchColor = 2131099689,
                titleTextColor = 2131099821,
                itemNumberColor = 2131099673,
                itemNumberBackgroundColor = 2131099821,
                itemTextColor = 2131099821
            )
    },
)
