/*
 * Sealed result type: Success holds non-null data, and Error holds a message and an optional
 * exception.
 */
package com.velnemex.core.services

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val error: String?, val exception: Exception? = null) : Result<Nothing>()
}
