/*
 * Defers the data store lookup to call time. Constructing the injector resolves nothing, and each
 * invocation asks Koin again with the stored qualifier and parameters.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.service.local.database.store.DataStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the component's own scope, or from the root scope otherwise
class DataStoreInjector(
    val component: KoinComponent,
    val qualifier: Qualifier? = null,
    val parameters: (() -> ParametersHolder)? = null
) : () -> DataStore {
    override operator fun invoke(): DataStore {
        // The test is on the component's type, so a scope component always uses its own scope and
        // never falls back to the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(clazz = DataStore::class, qualifier = qualifier, parameters = parameters)
    }
}
