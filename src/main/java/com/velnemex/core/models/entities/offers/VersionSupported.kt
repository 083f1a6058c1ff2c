/*
 * Pairs a non-null version string with a strategy, both filled by Gson from the named JSON keys.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName

data class VersionSupported(
    @SerializedName("version")
    val version: String,
    @SerializedName("unsupported_versions_strategy")
    val unsupportedVersionsStrategy: UnsupportedVersionsStrategy
)
