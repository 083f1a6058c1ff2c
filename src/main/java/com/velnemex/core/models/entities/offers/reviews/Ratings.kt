/*
 * Gson model of an average rating and a rating count, parcelled as the float followed by the int
 * and read back in that order.
 */
package com.velnemex.core.models.entities.offers.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ratings(
        @SerializedName("average_rating")
        val averageRating: Float,
        @SerializedName("count")
        val count: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No null flag is written here, so a nullable Ratings has to be flagged by its container,
        // as OfferSocial does.
        dest.writeFloat(averageRating)
        dest.writeInt(count)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ratings> {
            override fun createFromParcel(source: Parcel) = Ratings(
                    source.readFloat(),
                    source.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<Ratings>(size)
        }
    }
}
