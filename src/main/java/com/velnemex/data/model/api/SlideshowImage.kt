/*
 * Serializable slideshow entry pairing a full image with its thumbnail, read from JSON keys
 * "image" and "image_thumbnail", plus an optional caption.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlideshowImage(
    @ValidateContract.RequiredField
    @SerialName("image")
    var image: String,
    @ValidateContract.RequiredField
    @SerialName("image_thumbnail")
    var imageThumbnail: String,
    var caption: String? = null,
) : BaseEntity()
