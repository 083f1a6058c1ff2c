/*
 * Koin definition that supplies ShareResolveInfoProvider as the ResolveInfoProviderContract. It
 * builds it with nothing taken from the scope or the parameters.
 */
package com.velnemex.di

import com.velnemex.helper.ResolveInfoProviderContract
import com.velnemex.helper.ShareResolveInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResolveInfoProviderDefinition : (Scope, ParametersHolder) -> ResolveInfoProviderContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResolveInfoProviderContract =
        ShareResolveInfoProvider()
}
