/*
 * Resolves a GamificationHelper from Koin each time it is invoked, packaged as a no-argument
 * function for callers that want a lazy provider. The lookup happens on every call, in the
 * component's own scope when it has one and in the root scope of its Koin instance otherwise.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velnemex.data.manager

import com.velnemex.helper.GamificationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class GamificationHelperInjection(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> Any?) {
    override fun invoke(): Any? {
        val component = koinComponent
        val clazz = GamificationHelper::class
        val requestedQualifier = qualifier
        val requestedParameters = parameters

        // Components with their own scope resolve from it, so scoped definitions can be found.
        // Other components only see definitions in the root scope.
        val scope: org.koin.core.scope.Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // Qualifier and parameter factory pass through unchanged. With both null, the unqualified
        // definition is resolved without parameters. If no definition matches, Koin throws instead
        // of returning null.
        return scope.get<GamificationHelper>(
            clazz,
            requestedQualifier,
            requestedParameters
        )
    }
}
