/*
 * Serializable brand whose name must be present when decoding, while both snake_case logo URL keys
 * may be missing and default to null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerBrand(
    val name: String,
    
    @SerialName("offer_detail_logo_image_url")
    val offerDetailLogoImageUrl: String? = null,
    
    @SerialName("offer_list_logo_image_url")
    val offerListLogoImageUrl: String? = null
)
