/*
 * Result of a local lookup: nothing stored, or a found value.
 */
package com.velnemex.data.service.local.cache

sealed class LocalResult<T> {
    class NotFound<T>: LocalResult<T>()
    class Present<T>(val value: T): LocalResult<T>()
}
