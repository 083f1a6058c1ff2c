/*
 * Koin definition that resolves a Context from the scope and returns FirebaseAnalytics.getInstance
 * for it, the SDK's shared analytics object.
 */
package com.velnemex.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseAnalyticsSingleton : Function2<Scope, ParametersHolder, FirebaseAnalytics> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(scope.get<Context>())
}
