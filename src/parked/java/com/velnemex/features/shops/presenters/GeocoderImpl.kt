/*
 * Backs IGeocoder with Android's Geocoder, creating a new instance for each lookup and capping
 * results at five. Any IOException passes through to the caller.
 */
package com.velnemex.features.shops.presenters

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException

class GeocoderImpl(val context: Context) : IGeocoder {
    @Throws(IOException::class)
    override fun getFromLocationName(locationName: String): List<Address> {
        return Geocoder(context).getFromLocationName(locationName, 5)
    }
}
