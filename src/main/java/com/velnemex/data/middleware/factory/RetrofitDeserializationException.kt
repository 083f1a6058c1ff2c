package com.velnemex.data.middleware.factory

import com.velnemex.core.json.JsonDeserializationException

/**
 * Thrown when an application attempts to deserialize an object representation of data such as a Json or String to an object.
 */
data class RetrofitDeserializationException(
    override val message: String?,
    override val cause: Throwable? = null
) : JsonDeserializationException(message, cause)
