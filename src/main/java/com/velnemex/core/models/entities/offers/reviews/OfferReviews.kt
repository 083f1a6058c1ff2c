/*
 * Gson model of an offer's review page: an optional rating summary and review list, plus the
 * offer's id, title and image URL in a nested data class.
 */
package com.velnemex.core.models.entities.offers.reviews

import com.google.gson.annotations.SerializedName

data class OfferReviews(
        @SerializedName("ratings")
        val ratings: Ratings?,
        @SerializedName("reviews")
        val reviews: List<Review>?,
        @SerializedName("offer")
        val offer: Offer
) {
    data class Offer(
            @SerializedName("id")
            val id: Int,
            @SerializedName("title")
            val title: String,
            @SerializedName("image_url")
            val imageUrl: String
    )
}
