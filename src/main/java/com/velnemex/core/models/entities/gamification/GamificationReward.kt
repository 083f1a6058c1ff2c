/*
 * Holds a reward's base64 image data and description text, and makes it Parcelable so Android can
 * pass it in a Parcel; writeToParcel writes the two strings and CREATOR reads them back in the
 * same order.
 */
package com.velnemex.core.models.entities.gamification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a reward.
 * @property imageBase64 The base64 encoded data of an image
 * @property text Description of reward
 */
data class GamificationReward(
    @SerializedName("image_base_64")
    val imageBase64: String,
    @SerializedName("text")
    val text: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageBase64)
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamificationReward> {
        override fun createFromParcel(parcel: Parcel): GamificationReward {
            // Reads imageBase64 then text to match the write order; a null string read here throws
            // at the non-null assertion.
            return GamificationReward(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GamificationReward?> {
            return arrayOfNulls(size)
        }
    }

}
