/*
 * Koin definition that creates RegisterData with no arguments; registered as scoped, each scope
 * instance keeps its own copy.
 */
package com.velnemex.di

import com.velnemex.ui.feature.authentication.register.RegisterData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterDataScopedDefinition : Function2<Scope, ParametersHolder, RegisterData> {
    override fun invoke(builderScope: Scope, parameters: ParametersHolder): RegisterData = RegisterData()
}
