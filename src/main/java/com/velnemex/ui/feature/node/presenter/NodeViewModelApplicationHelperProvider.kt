/*
 * Resolves an ApplicationHelperContract from Koin on demand, using the component's own scope when
 * it has one and the root scope otherwise. Opting in is required because scopeRegistry is Koin
 * internal API.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.node.presenter

import com.velnemex.helper.ApplicationHelperContract
import org.koin.core.annotation.KoinInternalApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazy (() -> ApplicationHelperContract) resolved from the component's Koin scope, or the root scope.
 */
class NodeViewModelApplicationHelperProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ApplicationHelperContract {
    override fun invoke(): ApplicationHelperContract {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The lookup reruns on every invoke, so whether the same instance comes back depends on
        // how the definition is declared.
        return scope.get(ApplicationHelperContract::class, qualifier, parameters)
    }
}
