/*
 * Turns a place name into a list of matching Address values and may throw IOException.
 */
package com.velnemex.ui.feature.map.presenter

import android.location.Address
import java.io.IOException

interface GeocoderContract {
    @Throws(IOException::class)
    fun getFromLocationName(locationName: String): MutableList<Address>
}
