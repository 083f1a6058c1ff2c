package com.velnemex.core.models.entities.installs

import com.google.gson.annotations.SerializedName

/**
 * Describes the data structure to pass to the Install endpoint data
 *
 * @property locale the device locale
 * @property country the device country
 * @property timeZone the time zone identifier
 * @property timeZoneOffset the time zone offset
 * @property username a string identifying the user
 * @property pushToken the push token
 * @property model a string with the devices model
 * @property googleAdvertisingId the devices advertising identifier
 */
data class Device(
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("timezone")
    val timeZone: String?,
    @SerializedName("timezone_offset")
    val timeZoneOffset: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("push_token")
    val pushToken: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("advertising_identifier")
    val googleAdvertisingId: String?
)
