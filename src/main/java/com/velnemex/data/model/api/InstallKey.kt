/*
 * Serializable wrapper for one string read from or written to JSON key "install_key".
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstallKey(
    @SerialName("install_key")
    val installKey: String
)
