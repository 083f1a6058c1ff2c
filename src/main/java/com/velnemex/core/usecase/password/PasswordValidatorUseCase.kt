/*
 * Adapts a password contract to the use-case interface, turning the error list from its validate
 * call into an Either result.
 */
package com.velnemex.core.usecase.password

import com.velnemex.core.exception.CoreException
import com.velnemex.core.password.PasswordValidatorContract
import com.velnemex.core.usecase.UseCase
import com.velnemex.core.usecase.result.Either

class PasswordValidatorUseCase : UseCase<Boolean, PasswordValidatorContract?> {
    override suspend fun run(params: PasswordValidatorContract?): Either<CoreException, Boolean> {
        when (params) {
            null -> return Either.Failure(CoreException.EmptyParamsException)
            else -> {
                val errors = params.validate()
                // Any error fails the check; success only ever carries true, so callers can ignore
                // its value.
                return if (errors.isEmpty())
                    Either.Success(true)
                else
                    Either.Failure(CoreException.PasswordInvalid(errors))
            }
        }
    }
}
