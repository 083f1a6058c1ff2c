/*
 * Serializable container pairing optional ratings with an optional list of reviews, both
 * defaulting to null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class OfferSocial(
    val ratings: Ratings? = null,
    val reviews: List<Review>? = null
)
