/*
 * Gives the gamification manager from the ApplicationManager singleton, looked up again on each
 * read instead of being stored.
 */
package com.velnemex.nisxp.home

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.GamificationManager

internal val gamificationManager: GamificationManager get() = ApplicationManager.getInstance().gamificationManager
