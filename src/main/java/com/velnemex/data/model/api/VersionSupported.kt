/*
 * Serializable version string plus strategy; neither has a default, so decoding requires both JSON
 * keys.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionSupported(
    val version: String,
    @SerialName("unsupported_versions_strategy") val unsupportedVersionsStrategy: UnsupportedVersionsStrategy
)
