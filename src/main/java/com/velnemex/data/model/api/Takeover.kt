/*
 * Serializable takeover payload holding an id, a deeplink and a background image URL.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Takeover(
  val id: Int,
  val deeplink: String,
  @SerialName("background_image_url")
  val backgroundImageUrl: String,
)
