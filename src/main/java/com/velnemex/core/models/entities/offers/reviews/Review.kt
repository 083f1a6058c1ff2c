/*
 * Carries one review's id, author name, rating, comment text and timestamp, mapped from JSON by
 * Gson field names and passed between Android components as a Parcelable whose writer and creator
 * must agree on field order.
 */
package com.velnemex.core.models.entities.offers.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Review(
        @SerializedName("id") val id: Long,
        @SerializedName("username") val username: String,
        @SerializedName("rating") val rating: Float,
        @SerializedName("comment") val comment: String,
        @SerializedName("reviewed_at") val reviewedAt: Date):Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {
            // Reads the five values in exactly the order writeToParcel wrote them; reordering
            // either side shifts every later read onto the wrong field.
            override fun createFromParcel(source: Parcel): Review = Review(source.readLong(),
            source.readString()!!,
            source.readFloat(),
            source.readString()!!,
            source.readSerializable() as Date)
            override fun newArray(size: Int): Array<Review?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(username)
        dest.writeFloat(rating)
        dest.writeString(comment)
        dest.writeSerializable(reviewedAt)
    }
}
