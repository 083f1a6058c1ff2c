/*
 * Holds what the granted promo code screen displays. It is Parcelable so it can be passed through
 * a Bundle, and the nested appearance class carries the coupon colour scheme.
 */
package com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoCodeGrantedData(
    val nodeId: Long?,
    val brandImageUrl: String?,
    val productImageUrl: String?,
    val productDescription: String,
    val couponViewAppearanceData: CouponViewAppearanceData?
) : Parcelable {

    /**
     * Each field is a color resource id rather than an ARGB value, so it must be resolved against
     * a Context before drawing.
     */
    @Parcelize
    data class CouponViewAppearanceData(
        @ColorRes
        val dividerLineColor: Int,
        @ColorRes
        val gradientEndColor: Int,
        @ColorRes
        val gradientStartColor: Int,
        @ColorRes
        val itemNumberBackgroundColor: Int,
        @ColorRes
        val itemNumberColor: Int,
        @ColorRes
        val itemTextColor: Int,
        @ColorRes
        val notchColor: Int,
        @ColorRes
        val titleTextColor: Int
    ) : Parcelable
}
