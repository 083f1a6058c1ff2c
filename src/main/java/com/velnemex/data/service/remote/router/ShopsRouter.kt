/*
 * Posts the user's location, typed as the Geocoding class nested in ShopsService, to
 * me/geolocations and reads no response body.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.service.remote.apiService.ShopsService
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ShopsRouter {
    @POST("me/geolocations")
    fun postStoreGivenUserLocation(@Body geocoding: ShopsService.Geocoding): Completable
}
