package com.velnemex.core.managers.analytics

/**
 * How the user left a tracked piece of content: NEXT goes on to what follows it, PREVIOUS goes
 * back. getName() is the value sent as the event's action.
 */
enum class AnalyticsEventAction(private val eventName: String) {
    NEXT("next"),
    PREVIOUS("previous");

    fun getName(): String = eventName
}
