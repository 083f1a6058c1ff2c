/*
 * Uploads tracking events as a single request body to me/events; only completion or an error comes
 * back.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.TrackingEventBody
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingRouter {
    @POST("me/events")
    fun postTrackingEvents(@Body trackingEventBody: TrackingEventBody): Completable
}
