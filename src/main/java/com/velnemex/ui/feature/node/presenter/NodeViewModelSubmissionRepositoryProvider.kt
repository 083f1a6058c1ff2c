/*
 * Resolves a SubmissionRepositoryContract through Koin whenever invoked. It uses the component's
 * own scope if the component is a KoinScopeComponent; otherwise it reaches the root scope through
 * internal API, which is why the opt-in is needed.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.repository.SubmissionRepositoryContract
import org.koin.core.annotation.KoinInternalApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazy (() -> SubmissionRepositoryContract) resolved from the component's Koin scope, or the root scope.
 */
class NodeViewModelSubmissionRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SubmissionRepositoryContract {
    override fun invoke(): SubmissionRepositoryContract {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters are optional and forwarded unchanged, so a null qualifier
        // selects the unqualified definition.
        return scope.get(SubmissionRepositoryContract::class, qualifier, parameters)
    }
}
