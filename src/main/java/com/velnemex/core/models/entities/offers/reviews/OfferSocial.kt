/*
 * Gson model of an offer's ratings, reviews and clipping count, which also marshals itself as a
 * Parcelable. An int flag comes before each nullable field, 0 for null and 1 for present, and
 * createFromParcel reads the same sequence back, so the write and read orders must stay in step.
 */
package com.velnemex.core.models.entities.offers.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferSocial(
        @SerializedName("ratings")
        val ratings: Ratings?,
        @SerializedName("reviews")
        val reviews: List<Review>?,
        @SerializedName("clipping_count")
        val clippingCount: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, null ratings, two reviews and a count of 5 write 0, then 1, 2 and both
        // reviews, then 1 and 5.
        when (ratings) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                ratings.writeToParcel(parcel, flags)
            }
        }
        when (reviews) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // The size comes before the items so the reader knows how many Review records to
                // consume.
                parcel.writeInt(reviews.size)
                reviews.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        when (clippingCount) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(clippingCount)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferSocial> {
            override fun createFromParcel(parcel: Parcel): OfferSocial {
                // Any nonzero flag counts as present, not only 1.
                val ratings = when (parcel.readInt()) {
                    0 -> null
                    else -> Ratings.CREATOR.createFromParcel(parcel)
                }
                val reviews = when (parcel.readInt()) {
                    0 -> null
                    else -> (0 until parcel.readInt()).map { Review.CREATOR.createFromParcel(parcel) }
                }
                val clippingCount = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                return OfferSocial(ratings, reviews, clippingCount)
            }

            override fun newArray(size: Int) = arrayOfNulls<OfferSocial>(size)
        }
    }
}
