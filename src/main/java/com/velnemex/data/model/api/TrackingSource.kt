/*
 * Lists where a tracked action came from, each with an event key and an event source.
 */
package com.velnemex.data.model.api

enum class TrackingSource(val eventKey: String, val eventSource: String) {
    ORGANIC("organic", "click"),
    LINK("link", "link"),
    PUSH("push", "push");

    companion object {
        fun fromEventSource(eventSource: String?): TrackingSource {
            return values().firstOrNull { it.eventSource == eventSource } ?: ORGANIC
        }

        /**
         * Lowercases the input before comparing, so "Push" gives PUSH; null or no match gives
         * LINK.
         */
        fun fromOrdinal(ordinalName: String?): TrackingSource {
            return values().firstOrNull { it.eventKey == ordinalName?.lowercase() } ?: LINK
        }
    }
}
