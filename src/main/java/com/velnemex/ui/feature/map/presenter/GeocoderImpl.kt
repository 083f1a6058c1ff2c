/*
 * Implements the geocoding contract with Android's Geocoder. It asks for at most five matches per
 * name and lets IOException reach the caller.
 */
package com.velnemex.ui.feature.map.presenter

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException

class GeocoderImpl(val context: Context) : GeocoderContract {
    @Throws(IOException::class)
    override fun getFromLocationName(locationName: String): MutableList<Address> {
        return Geocoder(context).getFromLocationName(locationName, 5)
    }
}
