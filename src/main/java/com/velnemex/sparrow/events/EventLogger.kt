/*
 * Process-wide registry that sends every logged event to each registered listener. Changes to the
 * set and dispatch use the same lock on the set.
 */
package com.velnemex.sparrow.events

object EventLogger {

    private val listeners = HashSet<EventListenerContract>()

    fun registerListener(listener: EventListenerContract) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun unregisterListener(listener: EventListenerContract) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun unregisterAllListeners() = synchronized(listeners) {
        listeners.clear()
    }

    fun logEvent(event: Event) {
        // Listeners are called on a snapshot taken under the lock and run outside it, so a
        // listener may register or unregister while dispatch is running.
        val listenersCopy = synchronized(listeners) {
            HashSet(listeners)
        }
        listenersCopy.forEach {
            it.logEvent(event)
        }
    }
}
