/*
 * Outcome of a cached read: a stale value, a present value, or a failure.
 */
package com.velnemex.data.service.local.cache

sealed class DataResult<T> {

    class Obsolete<T>(val value: T) : DataResult<T>()

    class Present<T>(val value: T) : DataResult<T>()

    class Error<T>(val error: Throwable) : DataResult<T>()

}
