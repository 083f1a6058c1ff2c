/*
 * Immutable holder for a user's rebate, coupon, review and referral totals, each numeric value
 * paired with a String counterpart. Gson fills it from JSON through the SerializedName keys.
 * Parceler rebuilds it for Android parcels through the wrapper in DashboardParcelable.
 */
package com.velnemex.core.models.entities.user

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * BEAN mode with only vals gives Parceler no setters, so construction goes through the
 * ParcelConstructor constructor.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Dashboard
/**
 * The wrapper's read passes values to this constructor by position, so reordering or adding
 * parameters means changing its read and write too.
 */
@ParcelConstructor constructor(
	@SerializedName("total_rebated_amount")
	val totalRebateAmount: Float,
	@SerializedName("total_rebated_amount_formatted")
	val totalRebateAmountFormatted: String,
	@SerializedName("in_store_rebated_amount")
	val inStoreRebateAmount: Float,
	@SerializedName("in_store_rebated_amount_formatted")
	val inStoreRebateAmountFormatted: String,
	@SerializedName("online_cashback_rebated_amount")
	val onlineRebateAmount: Float,
	@SerializedName("online_cashback_rebated_amount_formatted")
	val onlineRebateAmountFormatted: String,
	@SerializedName("coupons_count")
	val couponsCount: Int,
	@SerializedName("coupons_count_formatted")
	val couponsCountFormatted: String,
	@SerializedName("reviews_count")
	val reviewsCount: Int,
	@SerializedName("reviews_count_formatted")
	val reviewsCountFormatted: String,
	@SerializedName("referral_credit")
	val referralCredit: Float,
	@SerializedName("referral_credit_formatted")
	val referralCreditFormatted: String
)
