/*
 * Forwards tracking events to the Koin-injected tracking service on RxJava's IO scheduler,
 * returning immediately without reporting success or failure to callers.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.TrackingEvent
import com.velnemex.data.service.remote.apiService.TrackingServiceContract
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VelnemexTrackingManager : KoinComponent {

    private val trackingService by inject<TrackingServiceContract>()

    fun sendTrackingEvents(events: List<TrackingEvent>) {
        // The subscription is discarded and errors are only printed, so callers cannot cancel,
        // retry or observe completion.
        trackingService.sendTrackingEvents(events)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { t -> t.printStackTrace() })
    }
}
