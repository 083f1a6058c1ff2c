@file:JvmName("EitherKt")

package com.velnemex.core.usecase.result

/**
 * Post success task on callback.<br></br>
 * Different status : Success and Failure
 *
 * @receiver Either result
 * @param function Success callback Function
 */
fun <F, S> Either<F, S>.whenSuccess(function: (S) -> Unit): Either<F, S> {
    // The receiver is returned unchanged, so whenSuccess and whenFailure can be chained on one
    // result.
    if (this is Either.Success<S>) {
        function(value)
    }
    return this
}

/**
 * Post failure task on callback.<br></br>
 * Different status : Success and Failure
 *
 * @receiver Either result
 * @param function Failure callback Function
 */
fun <F, S> Either<F, S>.whenFailure(function: (F) -> Unit): Either<F, S> {
    if (this is Either.Failure<F>) {
        function(value)
    }
    return this
}

/**
 * Runs function only for a Failure whose value equals with; Success and other failures pass
 * through untouched.
 */
fun <F, S> Either<F, S>.whenFailureWith(with: F, function: (F) -> Unit): Either<F, S> {
    when (this) {
        is Either.Failure<F> -> if (value == with) {
            function(this.value)
        }
        else -> Unit
    }
    return this
}
