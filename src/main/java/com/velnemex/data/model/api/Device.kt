/*
 * Describes a client device as a JSON payload, mapping snake_case keys onto camelCase properties.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the JSON decodes as null.
 */
@Serializable
data class Device(
    val locale: String? = null,
    val country: String? = null,
    @SerialName("timezone") val timeZone: String? = null,
    @SerialName("timezone_offset") val timeZoneOffset: String? = null,
    val username: String? = null,
    @SerialName("push_token") val pushToken: String? = null,
    val model: String? = null,
    @SerialName("advertising_identifier") val googleAdvertisingId: String? = null,
)
