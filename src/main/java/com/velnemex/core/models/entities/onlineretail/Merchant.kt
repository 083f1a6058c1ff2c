/*
 * Holds merchant data whose fields Gson fills from the JSON keys in the annotations, and makes it
 * Parcelable so Android can pass it between components. The Parcel constructor must read fields in
 * the same order writeToParcel writes them: name, logo URL, the cashback block, then conditions.
 * Each nested Cashback writes only its label.
 */
package com.velnemex.core.models.entities.onlineretail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Merchant(
    @SerializedName("merchant_name") val name: String,
    @SerializedName("merchant_logo_url") val logoUrl: String,
    @SerializedName("merchant_cashbacks") val cashbackList: List<Cashback>?,
    @SerializedName("merchant_conditions") val conditions: String?
) : Parcelable {
    /**
     * Reads name and logoUrl with !!, so a parcel holding a null in either slot throws here
     * instead of building a Merchant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // Presence flag, then the size and each cashback
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Cashback.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    /**
     * A Cashback's parcel form is the single label string that its CREATOR reads back.
     */
    data class Cashback(@SerializedName("conditions_label") val conditionsLabel: String) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(conditionsLabel)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cashback> {
                override fun createFromParcel(parcel: Parcel) = Cashback(parcel.readString()!!)

                override fun newArray(size: Int): Array<Cashback?> = arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(logoUrl)
            val cashbacks = cashbackList
            if (cashbacks == null) {
                // A 0 flag marks a null list; an empty list writes 1 and then size 0, so it comes
                // back as an empty list rather than null.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cashbacks.size)
                for (cashback in cashbacks) {
                    cashback.writeToParcel(this, flags)
                }
            }
            // Conditions may be null and is written last to match the constructor's final read.
            writeString(conditions)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Merchant> {
            override fun createFromParcel(parcel: Parcel) = Merchant(parcel)

            override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
        }
    }
}
