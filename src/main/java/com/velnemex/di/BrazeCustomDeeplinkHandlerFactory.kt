/*
 * Koin definition function that returns a new BrazeCustomDeeplinkHandler on each invocation,
 * taking nothing from the scope or from supplied parameters.
 */
package com.velnemex.di

import com.velnemex.data.analytic.eventListener.BrazeCustomDeeplinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrazeCustomDeeplinkHandlerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return BrazeCustomDeeplinkHandler()
    }
}
