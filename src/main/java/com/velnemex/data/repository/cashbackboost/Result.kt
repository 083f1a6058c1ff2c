/*
 * Models an outcome as Success with data or Error with a VelnemexError; Error extends
 * Result<Nothing>, so covariance lets it stand for any Result<T>.
 */
package com.velnemex.data.repository.cashbackboost

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val errorType: VelnemexError) : Result<Nothing>()
    /**
     * Calls function only on Success and returns this same instance, so calls can be chained.
     */
    inline fun ifIsSuccessRun(function: (T) -> Unit): Result<T> {
        when (this) {
            is Success -> function(data)
            else -> {}
        }
        return this
    }

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[errorType=$errorType]"
        }
    }
}
