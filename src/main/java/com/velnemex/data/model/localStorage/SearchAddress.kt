/*
 * Serializable record of a named place and its longitude and latitude.
 */
package com.velnemex.data.model.localStorage

import kotlinx.serialization.Serializable

@Serializable
data class SearchAddress(
    val name: String,
    val longitude: Double,
    val latitude: Double,
)
