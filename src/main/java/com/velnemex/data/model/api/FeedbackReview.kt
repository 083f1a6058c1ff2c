/*
 * Serializable review payload where both fields may be absent and the JSON key "review" fills
 * reviewText.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackReview(
  val rating: Int? = null,
  @SerialName("review") val reviewText: String? = null,
)
