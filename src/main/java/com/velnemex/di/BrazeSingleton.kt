/*
 * Koin definition that resolves a Context from the scope and passes it to Braze.getInstance, which
 * returns the SDK's shared Braze object.
 */
package com.velnemex.di

import android.content.Context
import com.braze.Braze
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrazeSingleton : Function2<Scope, ParametersHolder, Braze> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Braze =
        Braze.getInstance(scope.get<Context>())
}
