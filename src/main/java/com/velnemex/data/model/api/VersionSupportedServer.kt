/*
 * Deserializes a server payload that pairs an optional android_version, null when absent, with a
 * required unsupported-versions strategy.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionSupportedServer(
    @SerialName("android_version")
    val androidVersion: String? = null,

    @SerialName("unsupported_versions_strategy")
    val unsupportedVersionsStrategy: UnsupportedVersionsStrategy
)
