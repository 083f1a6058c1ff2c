package com.velnemex.core.json

/**
 * Thrown when a value can't be written as JSON.
 */
open class JsonSerializationException(
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause)
