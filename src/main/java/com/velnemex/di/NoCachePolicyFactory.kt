/*
 * Koin definition function that returns a new NoCachePolicy, exposed through its
 * NoCachePolicyContract type, without reading the scope or parameters.
 */
package com.velnemex.di

import com.velnemex.data.service.local.cache.NoCachePolicy
import com.velnemex.data.service.local.cache.NoCachePolicyContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoCachePolicyFactory : Function2<Scope, ParametersHolder, NoCachePolicyContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoCachePolicyContract {
        return NoCachePolicy()
    }
}
