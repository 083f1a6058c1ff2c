/*
 * Describes one expandable section of a brand landing page parsed from JSON by Gson. Title and
 * opened are declared non-null, while the text, media URLs and link may be null.
 */
package com.velnemex.core.models.entities.offers.brand_landing

import com.google.gson.annotations.SerializedName

data class AccordionSection(@SerializedName("title") var title: String,
                            @SerializedName("text") var text: String?,
                            @SerializedName("opened") var opened: Boolean,
                            @SerializedName("image_url") var imageUrl: String?,
                            @SerializedName("video_url") var videoUrl: String?,
                            @SerializedName("link") var link: Link?)
