/*
 * Holds two integers, from and to, and a string value. The values are copied by position into a
 * ShmOfferRefundStep or through a Parcel.
 */
package com.velnemex.core.models.entities.offers.submission

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.offer.ShmOfferRefundStep

/**
 * This is not a data class, so equality is by identity and not by field values.
 */
class OfferRefundStep(
        @SerializedName("from") val from: Int,
        @SerializedName("to") val to: Int,
        @SerializedName("value") val value: String
) : Parcelable {
    fun toShmOfferRefundStep() = ShmOfferRefundStep(from, to, value)

    companion object CREATOR : Parcelable.Creator<OfferRefundStep> {
        override fun createFromParcel(parcel: Parcel): OfferRefundStep {
            // Reads both ints before the string, matching writeToParcel. Swapping the two reads
            // would exchange from and to without any error.
            return OfferRefundStep(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OfferRefundStep?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(from)
        parcel.writeInt(to)
        parcel.writeString(value)
    }
}
