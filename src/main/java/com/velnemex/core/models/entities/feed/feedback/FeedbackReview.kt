/*
 * Gson-mapped review: an optional numeric rating and optional review text.
 */
package com.velnemex.core.models.entities.feed.feedback

import com.google.gson.annotations.SerializedName

class FeedbackReview(
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("review")
    val reviewText: String?
)
