/*
 * A Koin definition that wraps the container's crashlytics instance in a CrashlyticsEventListener,
 * resolved by parameter type.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.CrashlyticsEventListener
import org.koin.core.definition.Definition

val crashlyticsEventListenerDefinition: Definition<CrashlyticsEventListener> = {
    CrashlyticsEventListener(firebaseCrashlytics = get())
}
