/*
 * Holds dashboard totals decoded by kotlinx.serialization from snake_case JSON keys and makes them
 * Parcelable by hand so they can pass through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable Float is
 * preceded by an int flag: 0 for null, 1 for present.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Dashboard(
    @SerialName("total_rebated_amount") val totalRebateAmount: Float,
    @SerialName("total_rebated_amount_formatted") val totalRebateAmountFormatted: String,
    @SerialName("in_store_rebated_amount") val inStoreRebateAmount: Float? = null,
    @SerialName("in_store_rebated_amount_formatted") val inStoreRebateAmountFormatted: String? = null,
    @SerialName("coupons_count") val couponsCount: Int,
    @SerialName("coupons_count_formatted") val couponsCountFormatted: String,
    @SerialName("reviews_count") val reviewsCount: Int,
    @SerialName("reviews_count_formatted") val reviewsCountFormatted: String,
    @SerialName("referral_credit") val referralCredit: Float?,
    @SerialName("referral_credit_formatted") val referralCreditFormatted: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dashboard> = object : Parcelable.Creator<Dashboard> {
            override fun createFromParcel(parcel: Parcel): Dashboard {
                // Reads fields back in exactly the order writeToParcel wrote them; the
                // readString()!! calls expect those strings to have been written non-null and
                // throw if a null comes back.
                return Dashboard(
                    totalRebateAmount = parcel.readFloat(),
                    totalRebateAmountFormatted = parcel.readString()!!,
                    inStoreRebateAmount = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    inStoreRebateAmountFormatted = parcel.readString(),
                    couponsCount = parcel.readInt(),
                    couponsCountFormatted = parcel.readString()!!,
                    reviewsCount = parcel.readInt(),
                    reviewsCountFormatted = parcel.readString()!!,
                    referralCredit = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    referralCreditFormatted = parcel.readString()!!
                )
            }

            // Gives an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Dashboard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(totalRebateAmount)
        parcel.writeString(totalRebateAmountFormatted)
        // The flag int tells the reader whether a Float follows; for example, null writes only 0,
        // while 2.5 writes 1 and then 2.5.
        if (inStoreRebateAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(inStoreRebateAmount)
        }
        parcel.writeString(inStoreRebateAmountFormatted)
        parcel.writeInt(couponsCount)
        parcel.writeString(couponsCountFormatted)
        parcel.writeInt(reviewsCount)
        parcel.writeString(reviewsCountFormatted)
        // Uses the same flag scheme as above for the optional referral credit.
        if (referralCredit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(referralCredit)
        }
        parcel.writeString(referralCreditFormatted)
    }
}
