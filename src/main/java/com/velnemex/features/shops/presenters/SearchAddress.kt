/*
 * Holds a named longitude/latitude point and is Serializable for Java object serialization.
 */
package com.velnemex.features.shops.presenters

import java.io.Serializable

data class SearchAddress(
    val name: String,
    val longitude: Double,
    val latitude: Double
) : Serializable
