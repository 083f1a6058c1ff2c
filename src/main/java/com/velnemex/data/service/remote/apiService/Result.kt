/*
 * Wraps an outcome as Success holding non-null data, or Error with optional message and exception.
 */
package com.velnemex.data.service.remote.apiService

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val error: String?, val exception: Exception? = null) : Result<Nothing>()
}
