/*
 * Holds one store's map coordinates and display fields. The position and distanceFromUser fields
 * can be changed, and distanceFromUser starts at -1.0.
 */
package com.velnemex.ui.feature.map.model

data class Store(
    val id: Long,
    val latitude: Double,
    val longitude: Double,
    val chainName: String?,
    val chainImage: String?,
    val address: String?,
    val city: String?,
    val isVerified: Boolean = false,
    var position: Int = 0,
    var distanceFromUser: Double = -1.0
)
