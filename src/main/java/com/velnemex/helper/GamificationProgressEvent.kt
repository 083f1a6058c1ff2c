/*
 * Callback for signalling gamification progress, with an optional reason and flag.
 */
package com.velnemex.helper

interface GamificationProgressEvent {
    fun emit(displayReason: String? = null, needed: Boolean = false)
}
