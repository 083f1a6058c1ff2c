package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.TrackingEvent
import io.reactivex.Completable

/**
 * The outcome is reported only through the returned Completable; no value comes back.
 */
interface TrackingServiceContract {
    /**
     * Send list of tracking event to the API
     *
     * @param events list of events
     */
    fun sendTrackingEvents(events: List<TrackingEvent>): Completable
}
