/*
 * Broadcasts tracking calls to a set of analytics listeners built from the nine listeners passed
 * to the constructor. Every user id, user property or event call is forwarded to each listener
 * currently in the set. removeListener shrinks that set for all later calls.
 */
package com.velnemex.data.analytic

import com.velnemex.data.analytic.eventListener.EventListenerContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import org.koin.core.component.KoinComponent

class TrackingHelper(
    private val adjustEventListener: EventListenerContract,
    private val amplitudeEventListener: EventListenerContract,
    private val brazeEventListener: EventListenerContract,
    private val crashlyticsEventListener: EventListenerContract,
    private val facebookEventListener: EventListenerContract,
    private val firebaseEventListener: EventListenerContract,
    private val gamificationEventListener: EventListenerContract,
    private val helpshiftEventListener: EventListenerContract,
    private val velnemexEventListener: EventListenerContract
) : TrackingHelperContract, KoinComponent {

    /**
     * Because this is a HashSet, a listener passed twice is kept once, and iteration order need
     * not follow the constructor order.
     */
    private var analyticsManagers = HashSet<EventListenerContract>()

    init {
        synchronized(analyticsManagers) {
            analyticsManagers.addAll(
                listOf(
                    adjustEventListener,
                    amplitudeEventListener,
                    brazeEventListener,
                    crashlyticsEventListener,
                    facebookEventListener,
                    firebaseEventListener,
                    gamificationEventListener,
                    helpshiftEventListener,
                    velnemexEventListener
                )
            )
        }
    }

    override var isPageTrackingEnabled: Boolean = true

    override fun removeListener(listener: EventListenerContract) {
        // Removing a listener that is not in the set leaves the set unchanged.
        synchronized(analyticsManagers) {
            analyticsManagers.remove(listener)
        }
    }

    override fun setUserId(userId: Long?) {
        // A null id is passed through unchanged to each listener.
        analyticsManagers.forEach {
            it.setUserId(userId)
        }
    }

    override fun setUserProperty(userProperty: UserProperty) {
        analyticsManagers.forEach {
            it.setUserProperty(userProperty)
        }
    }

    override fun logEvent(
        event: TrackingEventType
    ) {
        // Listeners are called one after another; an exception from one propagates out of forEach
        // and skips the listeners not yet reached.
        analyticsManagers.forEach {
            it.logEvent(event)
        }
    }

}
