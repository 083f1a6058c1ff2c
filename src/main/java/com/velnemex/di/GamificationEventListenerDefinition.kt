/*
 * A Koin definition for a GamificationEventListener, resolving the gamification manager, helper
 * and user store by their parameter types.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.GamificationEventListener
import org.koin.core.definition.Definition

val gamificationEventListenerDefinition: Definition<GamificationEventListener> = {
    GamificationEventListener(
        gamificationManager = get(),
        gamificationHelper = get(),
        userStore = get()
    )
}
