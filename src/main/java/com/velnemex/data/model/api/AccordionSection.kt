/*
 * Serializable accordion section: a required title, optional text, media URLs and link, and
 * opened, which defaults to false.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccordionSection(
    var title: String,
    var text: String? = null,
    var opened: Boolean = false,
    @SerialName("image_url")
    var imageUrl: String? = null,
    @SerialName("video_url")
    var videoUrl: String? = null,
    var link: Link? = null,
)
