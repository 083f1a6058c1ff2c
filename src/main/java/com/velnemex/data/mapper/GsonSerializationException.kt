package com.velnemex.data.mapper

import com.velnemex.core.json.JsonSerializationException

/**
 * Thrown by the Gson converter when a value can't be written as JSON.
 */
class GsonSerializationException(
    message: String?,
    cause: Throwable? = null,
) : JsonSerializationException(message, cause)
