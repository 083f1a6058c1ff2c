/*
 * Models a local lookup result as either Present, which holds its data, or NotFound.
 */
package com.velnemex.data.service.local.database

sealed class LocalResourceState<out T> {

    data class Present<out T>(val data: T) : LocalResourceState<T>()

    class NotFound<T> : LocalResourceState<T>() {
        /**
         * Any two NotFound instances are equal, whatever their type argument.
         */
        override fun equals(other: Any?): Boolean {
            return other is NotFound<*>
        }

        override fun hashCode(): Int {
            return this.javaClass.hashCode()
        }
    }

}
