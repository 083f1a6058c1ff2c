/*
 * Callback contract for receivers that are handed a Deeplink to open.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.notifications.Deeplink

interface DeepLinkListener {
    fun openDeepLink(deepLink: Deeplink)
}
