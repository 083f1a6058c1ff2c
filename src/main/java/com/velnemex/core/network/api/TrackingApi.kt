/*
 * Posts a TrackingEventBody to me/events; the Completable reports only success or failure, with no
 * response data.
 */
package com.velnemex.core.network.api

import com.velnemex.core.models.entities.tracking.TrackingEventBody
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingApi {

    @POST("me/events")
    fun sendTrackingEvents(@Body trackingEventBody: TrackingEventBody): Completable
}
