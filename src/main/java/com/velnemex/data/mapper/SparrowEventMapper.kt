/*
 * Forwards the two Sparrow unsafe-action errors to the app's tracking helper and drops every other
 * event. The helper is taken from Koin's root scope, which needs the internal-API opt-in declared
 * on this line.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velnemex.data.mapper

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.events.Event
import com.velnemex.sparrow.events.EventListenerContract
import org.koin.core.component.KoinComponent

class SparrowEventMapper: EventListenerContract, KoinComponent {
    /**
     * Resolved lazily on first use, so Koin must be started before the first mapped event arrives.
     */
    private val trackingHelper: TrackingHelperContract by getKoin().scopeRegistry.rootScope.inject()

    override fun logEvent(event: Event) {
        // An Event subtype without a mapping here is not tracked. Start and end failures both map to
        // UnsafeAnimation.
        trackingHelper.logEvent(
            when (event) {
                is Event.Error.UnsafeEndAction -> TrackingEventType.Error.UnsafeAnimation(event.throwable)
                is Event.Error.UnsafeStartAction -> TrackingEventType.Error.UnsafeAnimation(event.throwable)
                else -> return
            }
        )
    }
}
