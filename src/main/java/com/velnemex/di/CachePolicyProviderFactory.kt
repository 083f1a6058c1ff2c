/*
 * Koin definition function that returns a new CachePolicyProvider typed as
 * CachePolicyProviderContract, so consumers resolving through this function see only the contract
 * type.
 */
package com.velnemex.di

import com.velnemex.data.service.local.cache.CachePolicyProvider
import com.velnemex.data.service.local.cache.CachePolicyProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachePolicyProviderFactory : Function2<Scope, ParametersHolder, CachePolicyProviderContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachePolicyProviderContract {
        return CachePolicyProvider()
    }
}
