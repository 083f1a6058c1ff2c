/*
 * Koin definition function that returns a new PasswordValidatorUseCase on each invocation, using
 * nothing from the scope or parameters.
 */
package com.velnemex.di

import com.velnemex.core.usecase.password.PasswordValidatorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordValidatorUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return PasswordValidatorUseCase()
    }
}
