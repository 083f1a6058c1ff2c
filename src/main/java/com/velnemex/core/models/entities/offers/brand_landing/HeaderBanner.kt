/*
 * Holds a header banner's tagline, description and background image URL, all declared non-null.
 */
package com.velnemex.core.models.entities.offers.brand_landing

import com.google.gson.annotations.SerializedName

data class HeaderBanner(@SerializedName("tagline") var tagline: String,
                        @SerializedName("description") var description: String,
                        @SerializedName("background_image_url") var backgroundImageUrl: String)
