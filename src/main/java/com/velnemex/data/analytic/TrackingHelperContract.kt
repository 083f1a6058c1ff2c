/*
 * Declares the tracking operations clients use: a page-tracking flag, listener removal, user id
 * and property updates, and event logging.
 */
package com.velnemex.data.analytic

import com.velnemex.data.analytic.eventListener.EventListenerContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty

interface TrackingHelperContract {
    var isPageTrackingEnabled: Boolean
    fun removeListener(listener: EventListenerContract)
    fun setUserId(userId: Long?)
    fun setUserProperty(userProperty: UserProperty)
    fun logEvent(
        event: TrackingEventType
    )
}
