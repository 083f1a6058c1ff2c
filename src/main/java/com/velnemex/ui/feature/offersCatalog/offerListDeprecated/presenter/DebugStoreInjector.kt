/*
 * Wraps the debug store lookup in a plain function so callers can fetch the store when they need
 * it. Every invocation repeats the Koin lookup and keeps no result of its own.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.service.local.database.store.DebugStoreContract
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the component's own scope, or from the root scope otherwise
class DebugStoreInjector(
    val component: KoinComponent,
    val qualifier: Qualifier? = null,
    val parameters: (() -> ParametersHolder)? = null
) : () -> DebugStoreContract {
    override operator fun invoke(): DebugStoreContract {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier selects the unqualified definition, and a missing definition makes this
        // call throw.
        return scope.get(clazz = DebugStoreContract::class, qualifier = qualifier, parameters = parameters)
    }
}
