/*
 * Serializable wrapper whose code property maps to the JSON key authorization_code.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaypalCode(
    @SerialName("authorization_code")
    val code: String,
)
