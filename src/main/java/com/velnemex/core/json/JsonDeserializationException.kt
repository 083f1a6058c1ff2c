package com.velnemex.core.json

/**
 * Thrown when a JSON text can't be read into the asked type.
 */
open class JsonDeserializationException(
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause)
