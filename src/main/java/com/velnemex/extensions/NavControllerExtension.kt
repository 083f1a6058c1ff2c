/*
 * Navigates only when the current destination id equals the expected origin and logs an error
 * otherwise; also pops back to the graph's start destination.
 */
package com.velnemex.extensions

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.safeNavigate(origin: Int, action: Int, args: Bundle? = null) {
    // A null current destination never matches, so nothing navigates.
    if (origin == currentDestination?.id) {
        navigate(action, args)
    } else {
        logError("wrong origin for this action")
    }
}

fun NavController.safeNavigate(origin: Int, direction: NavDirections) {
    if (origin == currentDestination?.id) {
        navigate(direction)
    } else {
        logError("wrong origin for this action")
    }
}

fun NavController.popBackStackToStart(inclusive: Boolean = false) {
    this.popBackStack(graph.startDestination, inclusive)
}
