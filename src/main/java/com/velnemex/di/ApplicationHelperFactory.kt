/*
 * Koin definition function that creates a fresh ApplicationHelper on each call, needing nothing
 * from the scope or its parameters.
 */
package com.velnemex.di

import com.velnemex.helper.ApplicationHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationHelperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ApplicationHelper()
    }
}
