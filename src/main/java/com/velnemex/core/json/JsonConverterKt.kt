/*
 * Lets Kotlin callers name the target type as a reified type argument.
 */
package com.velnemex.core.json

inline fun <reified T : Any> JsonConverter.fromJson(json: String): T? {
    return fromJson(json, T::class)
}
