/*
 * Adds RegisterDataScopedDefinition as a scoped definition to the Koin scope DSL block it is
 * applied to.
 */
package com.velnemex.di

import org.koin.dsl.ScopeDSL

internal object RegisterDataScopeDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped(
            definition = RegisterDataScopedDefinition,
        )
    }
}
