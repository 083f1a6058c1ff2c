/*
 * State of a resource for observers: loading, stale data, present data, or an error.
 */
package com.velnemex.data.service.local.cache

sealed class ResourceState<T> {

    class Loading<T> : ResourceState<T>() {

        /**
         * Every Loading equals every other, whatever its type argument. The class-based hashCode
         * keeps hashing consistent with this.
         */
        override fun equals(other: Any?) = (other is Loading<*>)

        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }

    }

    data class Obsolete<T>(val data: T) : ResourceState<T>()

    data class Present<T>(val data: T) : ResourceState<T>()

    data class Error<T>(val throwable: Throwable) : ResourceState<T>()

}
