/*
 * Either an error with an optional message and exception, or a successfully fetched non-null node.
 */
package com.velnemex.nisxp.node

sealed class FetchResult<out T> {
    data class FetchError(val error: String?, val exception: Exception? = null) : FetchResult<Nothing>()
    data class FetchSuccess<out T : Any>(val node: T) : FetchResult<T>()
}
