/*
 * Supplies the deep link manager as a no-argument function, fetched from ApplicationManager on
 * each call.
 */
package com.velnemex.nisxp.main

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.DeepLinkManager

private object DeepLinkManagerProvider : () -> DeepLinkManager {
    override fun invoke(): DeepLinkManager {
        return ApplicationManager.getInstance().deepLinkManager
    }
}
