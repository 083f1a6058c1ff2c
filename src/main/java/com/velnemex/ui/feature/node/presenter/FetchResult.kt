/*
 * Fetch outcome: a non-null node on success, or an optional message and exception.
 */
package com.velnemex.ui.feature.node.presenter

sealed class FetchResult<out T> {
    data class FetchSuccess<T: Any> (val node: T) : FetchResult<T>()
    data class FetchError(val error : String?,val exception : Exception? = null) : FetchResult<Nothing>()
}
