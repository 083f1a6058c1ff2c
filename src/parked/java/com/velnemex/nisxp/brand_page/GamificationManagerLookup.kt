/*
 * A singleton zero-argument function that returns the gamification manager from the application
 * manager singleton, so it can be used as a () -> GamificationManager provider.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.GamificationManager

internal object GamificationManagerLookup : Function0<GamificationManager> {
    override operator fun invoke(): GamificationManager {
        return ApplicationManager.getInstance().getGamificationManager()
    }
}
