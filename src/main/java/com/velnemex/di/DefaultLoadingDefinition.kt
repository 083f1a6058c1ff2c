/*
 * Koin definition that returns a new DefaultLoading on every call and takes nothing from the scope
 * or the parameters.
 */
package com.velnemex.di

import com.velnemex.ui.shared.view.DefaultLoading
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultLoadingDefinition : (Scope, ParametersHolder) -> DefaultLoading {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultLoading =
        DefaultLoading()
}
