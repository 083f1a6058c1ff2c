package com.velnemex.core.models.entities.installs

import com.google.gson.annotations.SerializedName

/**
 * Describes the data structure to pass to the Install endpoint
 *
 * @property device a Device object containing the different devices informations
 * @property operatingSystem an OperatingSystem object with the OS details
 * @property app an App object to describe the app details
 */
data class Install(
    @SerializedName("device")
    val device: Device,
    @SerializedName("os")
    val operatingSystem: OperatingSystem,
    @SerializedName("app")
    val app: App
)
