/*
 * Event sources, each paired with the string used as its eventSource, plus lookups by enum name or
 * by that string.
 */
package com.velnemex.core.models.entities.notifications

import com.velnemex.extensions.or

enum class TrackingSource(val eventSource: String) {
    ORGANIC("click"),
    GEOFENCE("geofence"),
    LINK("link"),
    PUSH("push");

    companion object {
        /**
         * Uppercases before valueOf, so "push" gives PUSH; a non-null unknown name makes valueOf
         * throw IllegalArgumentException, while null skips valueOf and reaches the `or` call with
         * LINK.
         */
        fun fromOrdinal(ordinalName: String?): TrackingSource = ordinalName?.let { TrackingSource.valueOf(it.uppercase()) }.or { LINK }
        /**
         * Needs an exact match, so "PUSH" or null gives ORGANIC.
         */
        fun fromEventSource(eventSource: String?): TrackingSource = values().find { it.eventSource == eventSource } ?: ORGANIC
    }
}
