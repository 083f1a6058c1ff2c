/*
 * Builds a FacebookEventListener from a Koin-resolved context and market handler, matched by
 * parameter type.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.FacebookEventListener
import org.koin.core.definition.Definition

val facebookEventListenerDefinition: Definition<FacebookEventListener> = {
    FacebookEventListener(
        context = get(),
        marketHandler = get()
    )
}
