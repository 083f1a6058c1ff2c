/*
 * Holds profile dashboard figures decoded from snake_case JSON keys; all arrive as preformatted
 * strings except reviewsCount, and Parcelize lets the object travel in Android Bundles.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProfileDashboardAPI(
    @SerialName("total_rebated_amount_formatted")
    val totalRebateAmountFormatted: String,
    @SerialName("reviews_count")
    val reviewsCount: Int,
    @SerialName("reviews_count_formatted")
    val reviewsCountFormatted: String,
    @SerialName("referral_credit_formatted")
    val referralCreditFormatted: String
) : Parcelable
