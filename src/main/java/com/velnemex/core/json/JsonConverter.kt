/*
 * Abstracts JSON parsing and serialization; the Class-based overload forwards to the KClass one,
 * so implementers supply only two methods.
 */
package com.velnemex.core.json

import kotlin.reflect.KClass

interface JsonConverter {
    fun <T : Any> fromJson(json: String?, targetClass: KClass<T>): T?
    fun <T> toJson(value: T?, formatOutput: Boolean = false): String

    @Deprecated(
        message = "For Java compatibility only",
        replaceWith = ReplaceWith("fromJson(json, targetClass.kotlin)"))
    fun <T : Any> fromJson(json: String?, targetClass: Class<T>): T? = fromJson(json, targetClass.kotlin)
}
