/*
 * Resolves a deep link to its direction by awaiting the manager's Rx result. Any exception becomes
 * an error-state action and a null result.
 */
package com.velnemex.nisxp.main

import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.nisxp.main.AdvancedNavigationViewModel.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

private suspend fun AdvancedNavigationViewModel.resolveDeepLinkDirection(deepLink: Deeplink): DeepLinkDirection? =
    try {
        // awaitSingleOrNull gives null when the source completes empty.
        deepLinkManager.manageDeepLink(deepLink).awaitSingleOrNull()
    } catch (e: Exception) {
        e.printStackTrace()
        // The error action is pushed on the main dispatcher, whatever thread the caller runs on.
        withContext(Dispatchers.Main) {
            this@resolveDeepLinkDirection.pushAction(Action.ShowErrorState(e))
        }
        null
    }
