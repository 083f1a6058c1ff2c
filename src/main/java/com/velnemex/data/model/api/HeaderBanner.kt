/*
 * Banner tagline, description and image URL; the URL is read from the background_image_url key,
 * and all three fields are required.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderBanner(
    var tagline: String,
    var description: String,
    @SerialName("background_image_url") var backgroundImageUrl: String
)
