/*
 * Koin definition function that constructs a new InstallStore on each invocation, without reading
 * the scope or any parameters.
 */
package com.velnemex.di

import com.velnemex.data.service.local.database.store.InstallStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallStoreFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return InstallStore()
    }
}
