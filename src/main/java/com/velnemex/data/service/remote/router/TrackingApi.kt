/*
 * Uploads tracking events wrapped in a single TrackingEventBody; the call only reports completion
 * or failure.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.TrackingEventBody
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingApi {
    @POST("me/events")
    fun postTrackingEvents(@Body trackingEventBody: TrackingEventBody): Completable
}
