package com.velnemex.core.network.api

import com.velnemex.core.models.entities.geofencing.Geofencer
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

// The rest of AuthenticatedApi: its geofencing endpoint, parked with the geofencing chain whose
// Geofencer model it returns. Move it back into AuthenticatedApi when that chain builds.
interface AuthenticatedApi {
    /**
     * limit is 99 unless the caller passes one; geofencerIds is a single string, so several ids
     * must be joined before the call.
     */
    @GET("me/geofencers")
    fun getGeofences(@Query("geofencer_ids") geofencerIds: String, @Query("latitude") latitude: Double, @Query("longitude") longitude: Double, @Query("limit") limit: Int = 99): Single<List<Geofencer>>
}
