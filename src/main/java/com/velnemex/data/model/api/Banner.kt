/*
 * Serializable banner model; every field is optional, and the two URLs use snake_case JSON keys.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    var deeplink: String? = null,
    @SerialName("image_url")
    var imageUrl: String? = null,
    @SerialName("video_url")
    var videoUrl: String? = null,
)
