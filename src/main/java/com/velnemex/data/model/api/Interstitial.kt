/*
 * Holds an interstitial's image URL, text and button label. It is read from JSON, can be passed
 * between Android components as a Parcelable, or can be copied into a ShmInterstitial by setting
 * that object's three fields. writeToParcel and createFromParcel must keep the same field order.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.sdk.core.model.sharedentities.ShmInterstitial
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Interstitial(
    @SerialName("image_url")
    val imageUrl: String,
    val content: String,
    @SerialName("button_label")
    val buttonLabel: String
) : Parcelable {

    fun toShmInterstitial(): ShmInterstitial {
        val shmInterstitial = ShmInterstitial()
        shmInterstitial.imageUrl = imageUrl
        shmInterstitial.content = content
        shmInterstitial.buttonLabel = buttonLabel
        return shmInterstitial
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(content)
        parcel.writeString(buttonLabel)
    }

    class Creator : Parcelable.Creator<Interstitial> {
        override fun createFromParcel(parcel: Parcel): Interstitial {
            // Reads the strings in the order writeToParcel wrote them. Each non-null assertion
            // throws if the parcel yields null where a field is expected.
            return Interstitial(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Interstitial?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interstitial> = Creator()
    }
}
