/*
 * Receiver that EventLogger calls for each event passed to its logEvent.
 */
package com.velnemex.sparrow.events

interface EventListenerContract {
    fun logEvent(event: Event)
}
