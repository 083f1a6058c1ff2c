/*
 * Serializable granted-offer record whose snake_case property names are its keys; only the logo
 * list may be missing, and then it decodes as null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class GrantedOfferAPI(
    val id: Long,
    val code: String,
    val code_type: String,
    val customer_brand_offer_list_logos: List<String>? = null,
    val image_url: String,
    val name: String,
    val node_id: Long,
)
