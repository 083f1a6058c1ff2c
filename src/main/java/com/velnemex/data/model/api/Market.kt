/*
 * Holds an optional market code, read from key market, and language.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Market(
    @SerialName("market")
    val marketCode: String? = null,
    val language: String? = null,
)
