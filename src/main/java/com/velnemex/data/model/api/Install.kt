/*
 * Serializable bundle of device, operating-system and app data; the system part uses JSON key
 * "os".
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Install(
    val device: Device,
    @SerialName("os")
    val operatingSystem: OperatingSystem,
    val app: App
)
