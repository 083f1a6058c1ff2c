/*
 * Holds an interstitial's image URL, text and button label, which are read from snake_case JSON
 * keys. The values can be written to a Parcel and copied into a ShmInterstitial.
 */
package com.velnemex.core.models.entities.offers.submission

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.ShmInterstitial

data class Interstitial(
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("content") val content: String,
    @SerializedName("button_label") val buttonLabel: String
) : Parcelable {
    /**
     * Builds the shared object with its no-argument constructor and then assigns each property.
     */
    fun toShmInterstitial() = ShmInterstitial().also {
        it.imageUrl = imageUrl
        it.content = content
        it.buttonLabel = buttonLabel
    }

    companion object CREATOR : Parcelable.Creator<Interstitial> {
        override fun createFromParcel(parcel: Parcel): Interstitial {
            // The arguments follow the write order: image URL, content, then button label. Any
            // null string throws here.
            return Interstitial(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Interstitial?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(content)
        parcel.writeString(buttonLabel)
    }
}
