/*
 * Abstraction for converting objects to and from JSON strings.
 */
package com.velnemex.core.json

interface JsonParser {

    fun <T> toJson(
        obj: T,
        type: Class<T>? = null,
        prettyFormatted: Boolean = false
    ): String

    fun <T> fromJson(jsonString: String, type: Class<T>): T
}
