/*
 * Resolves an OffersManagerContract from Koin on every invocation, wrapped as a no-argument
 * function returning Any?. The scope is chosen per call: the component's own scope if it is a
 * KoinScopeComponent, otherwise the root scope of its Koin instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velnemex.data.manager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class OffersManagerInjection(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> Any?) {
    override fun invoke(): Any? {
        val component = koinComponent
        val clazz = OffersManagerContract::class
        val requestedQualifier = qualifier
        val requestedParameters = parameters

        // Checking for KoinScopeComponent first lets scoped bindings of the contract win. Plain
        // components fall back to root-scope definitions.
        val scope: org.koin.core.scope.Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get<OffersManagerContract>(
            clazz,
            requestedQualifier,
            requestedParameters
        )
    }
}
