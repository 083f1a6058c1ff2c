/*
 * Koin definition that creates a fresh build-properties provider on each invocation, ignoring the
 * scope and the parameters, and returns it as its contract type.
 */
package com.velnemex.di

import com.velnemex.helper.AppBuildPropertiesProvider
import com.velnemex.helper.AppBuildPropertiesProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppBuildPropertiesProviderFactory : Function2<Scope, ParametersHolder, AppBuildPropertiesProviderContract> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppBuildPropertiesProviderContract {
        return AppBuildPropertiesProvider()
    }
}
