/*
 * Serializable offer with optional ratings and reviews that default to null when missing, while
 * the nested offer is required.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferReviews(
    val ratings: Ratings? = null,
    val reviews: List<Review>? = null,
    val offer: Offer
) {
    @Serializable
    data class Offer(
        val id: Int,
        val title: String,
        @SerialName("image_url")
        val imageUrl: String
    )
}
