/*
 * Enumerates three process types with no further data or behaviour.
 */
package com.velnemex.sdk.core.model.sharedentities

enum class ShmProcessType {
    ALL, PARTIAL, RESUBMIT
}
