/*
 * Contract for checking the location service state, prompting to enable it, and refreshing.
 */
package com.velnemex.helpers

interface ILocationHelper {
    val isServiceEnabled: Boolean
    fun askToEnableLocation()
    fun refreshIfNecessary()
}
