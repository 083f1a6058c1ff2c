/*
 * Exposes the gamification manager as a function; each call reads it again from the application
 * manager singleton.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.GamificationManager

internal object GamificationManagerProvider : () -> GamificationManager {
    override fun invoke(): GamificationManager = ApplicationManager.getInstance().gamificationManager
}
