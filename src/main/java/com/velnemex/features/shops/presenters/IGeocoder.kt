/*
 * Declares a place-name lookup that returns matching addresses and may throw IOException.
 */
package com.velnemex.features.shops.presenters

import android.location.Address
import java.io.IOException

interface IGeocoder {
    @Throws(IOException::class)
    fun getFromLocationName(locationName: String): List<Address>
}
