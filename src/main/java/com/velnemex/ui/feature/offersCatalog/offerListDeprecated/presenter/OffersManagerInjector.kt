/*
 * Supplies the offers manager through a no-argument function. It resolves the manager from Koin
 * only when invoked, and again on each invocation.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.manager.OffersManagerContract
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the component's own scope, or from the root scope otherwise
class OffersManagerInjector(
    val component: KoinComponent,
    val qualifier: Qualifier? = null,
    val parameters: (() -> ParametersHolder)? = null
) : () -> OffersManagerContract {
    override operator fun invoke(): OffersManagerContract {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The parameters factory, if there is one, is handed to Koin as it is and is not evaluated
        // here.
        return scope.get(clazz = OffersManagerContract::class, qualifier = qualifier, parameters = parameters)
    }
}
