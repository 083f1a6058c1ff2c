/*
 * Supplies Koin with a BrazeEventListener, resolving the application, braze, in-app message
 * manager and deeplink handler by parameter type.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.BrazeEventListener
import org.koin.core.definition.Definition

val brazeEventListenerDefinition: Definition<BrazeEventListener> = {
    BrazeEventListener(
        application = get(),
        braze = get(),
        inAppMessageManager = get(),
        brazeDeeplinkHandler = get()
    )
}
