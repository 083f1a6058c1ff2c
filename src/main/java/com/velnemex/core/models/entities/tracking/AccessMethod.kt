package com.velnemex.core.models.entities.tracking

/**
 * Way a feature was accessed, with the name sent to tracking
 */
enum class AccessMethod (val trackingName: String) {
    /**
     * trackingName is the exact value sent to tracking, so renaming it changes reported data.
     */
    SWIPE ("swipe"),
    CLICK ("click")
}
