/*
 * Declares the contract that pairs a suspending deep-link dispatch with a shared flow that
 * collectors observe.
 */
package com.velnemex.nisxp.deeplink

import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import kotlinx.coroutines.flow.SharedFlow

interface DeeplinkDispatcher {
    val deeplinkFlow: SharedFlow<DeepLinkDirection>
    suspend fun dispatchDeeplink(deeplink: DeepLinkDirection)
}
