/*
 * Two-case result holding either a failure value or a success value; callers branch with
 * isSuccessful or fold.
 */
package com.velnemex.core.usecase.result

sealed interface Either<out F, out S> {
    data class Success<S>(val value: S) : Either<Nothing, S>
    data class Failure<F>(val value: F) : Either<F, Nothing>

    fun isSuccessful() = this is Success

    /**
     * Returns whichever callback ran, typed as Any.
     */
    fun fold(
        failureTask: (F) -> Any,
        successTask: (S) -> Any
    ): Any {
        return when (val result = this) {
            is Failure -> failureTask(result.value)
            is Success -> successTask(result.value)
        }
    }
}
