/*
 * Inflates a navigation graph, optionally overrides its start destination, then installs it on the
 * host.
 */
package com.velnemex.extensions

import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.navigation.fragment.NavHostFragment

fun NavHostFragment.setGraph(
    @NavigationRes graphId: Int,
    @IdRes startDestination: Int? = null
) {
    val graph = navController.navInflater.inflate(graphId)
    if (startDestination != null) {
        graph.setStartDestination(startDestination)
    }

    // The override is applied before assignment, which navigates to the start destination.
    navController.graph = graph
}
