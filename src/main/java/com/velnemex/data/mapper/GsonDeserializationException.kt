package com.velnemex.data.mapper

import com.velnemex.core.json.JsonDeserializationException

/**
 * Thrown by the Gson converter when a JSON text can't be read into the asked type.
 */
class GsonDeserializationException(
    message: String?,
    cause: Throwable? = null,
) : JsonDeserializationException(message, cause)
