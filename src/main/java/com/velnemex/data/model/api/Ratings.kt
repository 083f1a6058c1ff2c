/*
 * Decodes average_rating and count from JSON; count keeps its property name as its key.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class Ratings(
    @SerialName("average_rating") val averageRating: Float,
    val count: Int,
)
