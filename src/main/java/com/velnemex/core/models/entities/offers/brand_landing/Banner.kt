/*
 * Holds a banner's deeplink and its image or video URL; each of them may be null.
 */
package com.velnemex.core.models.entities.offers.brand_landing

import com.google.gson.annotations.SerializedName

data class Banner(@SerializedName("deeplink") var deeplink: String?,
                  @SerializedName("image_url") var imageUrl: String?,
                  @SerializedName("video_url") var videoUrl: String?)
