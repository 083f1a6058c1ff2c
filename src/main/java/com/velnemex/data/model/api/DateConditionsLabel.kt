/*
 * Carries the five label strings for DateConditions, each of them nullable, and makes them
 * Parcelable by hand: writeToParcel writes the fields in a fixed order, and Creator reads them
 * back in that same order.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class DateConditionsLabel(
    val displayed: String? = null,
    @SerialName("still_submittable") val stillSubmittable: String? = null,
    @SerialName("no_longer_submittable") val noLongerSubmittable: String? = null,
    val closed: String? = null,
    val opened: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateConditionsLabel> = Creator()
    }

    class Creator : Parcelable.Creator<DateConditionsLabel> {
        override fun createFromParcel(parcel: Parcel): DateConditionsLabel {
            // Reads must follow the order that writeToParcel uses; because all five fields are
            // strings, swapping two lines would silently put one label into another field.
            return DateConditionsLabel(
                displayed = parcel.readString(),
                stillSubmittable = parcel.readString(),
                noLongerSubmittable = parcel.readString(),
                closed = parcel.readString(),
                opened = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DateConditionsLabel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayed)
        parcel.writeString(stillSubmittable)
        parcel.writeString(noLongerSubmittable)
        parcel.writeString(closed)
        parcel.writeString(opened)
    }
}
