package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.TrackingEvent
import com.velnemex.data.model.api.TrackingEventBody
import com.velnemex.data.service.remote.router.TrackingRouter
import io.reactivex.Completable

/**
 * Tracking service
 */
class TrackingService(private val trackingRouter: TrackingRouter) : TrackingServiceContract {

    /**
     * Send list of tracking event to the API
     *
     * @param events list of events
     */
    override fun sendTrackingEvents(events: List<TrackingEvent>): Completable {
        // Wraps the whole list in one TrackingEventBody with no filtering or splitting, so an
        // empty list is passed on unchanged.
        return trackingRouter.postTrackingEvents(TrackingEventBody(events))
    }
}
