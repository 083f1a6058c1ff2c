/*
 * Koin definition that creates a new InstallGenerator with no dependencies and exposes it as
 * InstallGeneratorContract, ignoring the scope and the parameters.
 */
package com.velnemex.di

import com.velnemex.data.manager.InstallGenerator
import com.velnemex.data.manager.InstallGeneratorContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallGeneratorFactory : Function2<Scope, ParametersHolder, InstallGeneratorContract> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InstallGeneratorContract {
        return InstallGenerator()
    }
}
