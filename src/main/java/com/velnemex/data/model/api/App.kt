/*
 * Serializable app details, each field nullable and left null when the input omits it.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uniqueId is read and written under the key ti_id.
 */
@Serializable
data class App(
    @SerialName("ti_id")
    val uniqueId: String? = null,
    val platform: String? = null,
    val brand: String? = null,
    val version: String? = null,
    val api: Int? = null
)
