package com.velnemex.data.analytic.trackingEvent

/** Constants shared by the tracking events. */
object TrackingConstants {
    /** A named parameter that an event hands to the analytics listeners. */
    data class Params(val name: String, val value: Any?)
}
