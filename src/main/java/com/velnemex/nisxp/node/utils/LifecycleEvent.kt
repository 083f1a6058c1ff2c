package com.velnemex.nisxp.node.utils

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class LifecycleEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Flagged before returning, so any later call gets null; peekContent still returns it.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Always returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
