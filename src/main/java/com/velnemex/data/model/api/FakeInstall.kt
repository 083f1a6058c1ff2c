package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.RandomStringUtils

@Serializable
data class FakeInstall(
    @SerialName("device_id") var deviceId: String? = null,
    @SerialName("advertising_id") var advertisingId: String? = null
) {
    /**
     * Fills both ids with 30 random alphanumeric characters, so isValid() starts true.
     */
    constructor(): this(RandomStringUtils.randomAlphanumeric(30), RandomStringUtils.randomAlphanumeric(30))

    /**
     * Both vars can be reassigned to null later.
     */
    fun isValid() = deviceId != null && advertisingId != null
}
