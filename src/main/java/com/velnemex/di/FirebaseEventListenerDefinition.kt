/*
 * Constructs a FirebaseEventListener whose context, data store, analytics client and user store
 * Koin resolves by type.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.FirebaseEventListener
import org.koin.core.definition.Definition

val firebaseEventListenerDefinition: Definition<FirebaseEventListener> = {
    FirebaseEventListener(
        context = get(),
        dataStore = get(),
        firebaseAnalytics = get(),
        userStore = get()
    )
}
