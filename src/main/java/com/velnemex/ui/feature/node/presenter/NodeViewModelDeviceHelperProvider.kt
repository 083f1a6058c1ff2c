/*
 * Supplies a DeviceHelperContract resolved from Koin each time it is invoked, passing the stored
 * qualifier and parameters to the lookup.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.node.presenter

import com.velnemex.helper.DeviceHelperContract
import org.koin.core.annotation.KoinInternalApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazy (() -> DeviceHelperContract) resolved from the component's Koin scope, or the root scope.
 */
class NodeViewModelDeviceHelperProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeviceHelperContract {
    override fun invoke(): DeviceHelperContract {
        // Components that own a scope resolve from that scope, so scoped definitions are found
        // there; all other components fall back to the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DeviceHelperContract::class, qualifier, parameters)
    }
}
