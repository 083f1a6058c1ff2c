/*
 * Request body for changing the email, serialized under the JSON keys email and current_password.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateEmailBody(
    @SerialName("email") val newEmail: String,
    @SerialName("current_password") val password: String,
)
