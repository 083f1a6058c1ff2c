/*
 * Serializable error entry with nullable code, message and human message, the last read from the
 * human_message key.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    var code: String? = null,
    var message: String? = null,
    @SerialName("human_message") var humanMessage: String? = null
)
