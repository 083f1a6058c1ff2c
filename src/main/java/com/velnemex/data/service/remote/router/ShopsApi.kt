/*
 * Sends the user's location, as the Geocoding type nested in ShopsService, to me/geolocations; no
 * response body is read.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.service.remote.apiService.ShopsService
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ShopsApi {
    @POST("me/geolocations")
    fun postStoreGivenUserLocation(@Body geocoding: ShopsService.Geocoding): Completable
}
