/*
 * Builds a HelpshiftEventListener from the application, login manager and user repository, each
 * fetched from Koin by type.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.HelpshiftEventListener
import org.koin.core.definition.Definition

val helpshiftEventListenerDefinition: Definition<HelpshiftEventListener> = {
    HelpshiftEventListener(
        application = get(),
        loginManager = get(),
        userRepository = get()
    )
}
