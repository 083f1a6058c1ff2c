/*
 * A Koin definition that constructs an AmplitudeEventListener, pulling its four collaborators from
 * the container by the inferred parameter types.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.AmplitudeEventListener
import org.koin.core.definition.Definition

val amplitudeEventListenerDefinition: Definition<AmplitudeEventListener> = {
    AmplitudeEventListener(
        amplitudeClient = get(),
        application = get(),
        dataStore = get(),
        userStore = get()
    )
}
