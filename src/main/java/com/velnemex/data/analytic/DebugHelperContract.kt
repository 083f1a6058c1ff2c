/*
 * Declares one call that records a free-text issue description.
 */
package com.velnemex.data.analytic

interface DebugHelperContract {
    fun addIssue(details: String)
}
