/*
 * Serializable operating system name and version, each defaulting to null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class OperatingSystem(
    val name: String? = null,
    val version: String? = null,
)
