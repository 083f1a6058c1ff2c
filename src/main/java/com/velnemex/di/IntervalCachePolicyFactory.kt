/*
 * Koin definition function that builds an IntervalCachePolicy entirely from caller-supplied
 * positional parameters, returning it as its contract type.
 */
package com.velnemex.di

import com.velnemex.data.service.local.cache.IntervalCachePolicy
import com.velnemex.data.service.local.cache.IntervalCachePolicyContract
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IntervalCachePolicyFactory : Function2<Scope, ParametersHolder, IntervalCachePolicyContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IntervalCachePolicyContract {
        // Positions are fixed: 0 is the cache key String, 1 the Long interval, 2 the TimeUnit. For
        // example, parametersOf("offers", 5L, TimeUnit.MINUTES) yields a five-minute policy for
        // that key. Fewer than three parameters makes these reads fail.
        val cacheKeyIdentifier = parameters.elementAt<String>(0, String::class)
        val interval = parameters.elementAt<Long>(1, Long::class)
        val timeUnit = parameters.elementAt<TimeUnit>(2, TimeUnit::class)

        return IntervalCachePolicy(cacheKeyIdentifier, interval, timeUnit)
    }
}
