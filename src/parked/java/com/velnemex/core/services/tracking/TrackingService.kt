/*
 * Sends a batch of tracking events in one authenticated request, wrapping the list in a single
 * body.
 */
package com.velnemex.core.services.tracking

import com.velnemex.core.models.entities.tracking.TrackingEvent
import com.velnemex.core.models.entities.tracking.TrackingEventBody
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.TrackingApi
import com.velnemex.core.stores.ApplicationStore

import io.reactivex.Completable

class TrackingService {
    fun sendTrackingEvents(events: List<TrackingEvent>): Completable {
        // The token is read from the application store on every call and a fresh API is built with
        // it, so a changed token applies to the next batch.
        val accessToken = ApplicationStore.getInstance().userStore.accessToken
        val eventBody = TrackingEventBody(events)
        return VelnemexRestClient.createAuthenticatedApi(TrackingApi::class.java, accessToken)
                .sendTrackingEvents(eventBody)
    }
}
