/*
 * Holds a welcome offer that Gson fills from JSON keys such as welcome_image_url, and that can
 * pass between Android components through a Parcel. writeToParcel and CREATOR must agree on the
 * field order.
 */
package com.velnemex.core.models.entities.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WelcomeOffer(
    @SerializedName("id")
    val id: Long,
    @SerializedName("node_id")
    val nodeId: Long,
    @SerializedName("welcome_image_url")
    val imageUrl: String,
    @SerializedName("welcome_description")
    val description: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields go out in the exact order createFromParcel reads them: two longs, then two
        // strings. Reordering either side corrupts every field.
        out.writeLong(id)
        out.writeLong(nodeId)
        out.writeString(imageUrl)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeOffer> =
            object : Parcelable.Creator<WelcomeOffer> {
                override fun createFromParcel(parcel: Parcel): WelcomeOffer {
                    return WelcomeOffer(
                        id = parcel.readLong(),
                        nodeId = parcel.readLong(),
                        imageUrl = parcel.readString()!!,
                        description = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<WelcomeOffer?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
