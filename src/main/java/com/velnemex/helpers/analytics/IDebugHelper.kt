/*
 * Declares the single hook through which a debug helper receives issue details.
 */
package com.velnemex.helpers.analytics

interface IDebugHelper {
    fun addIssue(details: String)
}
