/*
 * Serializable holder for a mutable logo image URL, keyed logo_image_url and null when absent.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BLPCustomerBrand(
    @SerialName(value = "logo_image_url")
    var logoImageUrl: String? = null
)
