/*
 * Koin definition function that builds a new AdjustAttributionProvider on every invocation,
 * ignoring both the resolving scope and any passed parameters.
 */
package com.velnemex.di

import com.velnemex.data.analytic.AdjustAttributionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdjustAttributionProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return AdjustAttributionProvider()
    }
}
