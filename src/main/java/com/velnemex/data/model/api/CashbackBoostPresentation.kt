/*
 * Models a JSON object of presentation strings and image and terms URLs for a cashback boost, with
 * separate list and detail variants of its title, description and image.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CashbackBoostPresentation(
    @SerialName("list_title")
    var listTitle: String? = null,
    @SerialName("list_description")
    var listDescription: String? = null,
    @SerialName("detail_title")
    var detailTitle: String? = null,
    @SerialName("detail_description")
    var detailDescription: String? = null,
    @SerialName("cta_label")
    var ctaLabel: String? = null,
    @SerialName("terms_conditions_url")
    var termsConditionsUrl: String? = null,
    @SerialName("list_image_url")
    var listImageUrl: String? = null,
    @SerialName("detail_image_url")
    var detailImageUrl: String? = null
)
