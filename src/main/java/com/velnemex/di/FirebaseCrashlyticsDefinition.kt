/*
 * Koin definition that hands back FirebaseCrashlytics.getInstance(), the library's shared default
 * instance, so no new object is built on resolution.
 */
package com.velnemex.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseCrashlyticsDefinition : (Scope, ParametersHolder) -> FirebaseCrashlytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseCrashlytics =
        FirebaseCrashlytics.getInstance()
}
