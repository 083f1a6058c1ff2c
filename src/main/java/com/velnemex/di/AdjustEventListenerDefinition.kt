/*
 * Builds an AdjustEventListener for Koin; each of the seven get() calls resolves its dependency by
 * the constructor parameter's type when the definition runs.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.AdjustEventListener
import org.koin.core.definition.Definition

val adjustEventListenerDefinition: Definition<AdjustEventListener> = {
    AdjustEventListener(
        adjustConfig = get(),
        amplitudeClient = get(),
        application = get(),
        braze = get(),
        firebaseMessaging = get(),
        initializePromoCodeDataFromDeeplinkUseCase = get(),
        userStore = get()
    )
}
