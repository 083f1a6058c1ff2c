package com.velnemex.data.middleware.factory

import com.velnemex.core.json.JsonSerializationException

/**
 * Thrown when an application attempts to serialize an object representation of data such as a Json or String to an binary representation of data.
 */
data class RetrofitSerializationException(
    override val message: String?,
    override val cause: Throwable? = null
) : JsonSerializationException(message, cause)
