package com.velnemex.core.models.entities.installs

import com.google.gson.annotations.SerializedName

/**
 * Describes the data structure to pass to the Install endpoint related to the devices OS
 *
 * @property name a string of the devices OS name
 * @property version a string with the installed OS version
 */
data class OperatingSystem(@SerializedName("name") val name: String?, @SerializedName("version") val version: String?)
