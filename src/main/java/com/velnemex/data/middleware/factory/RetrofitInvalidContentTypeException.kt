package com.velnemex.data.middleware.factory

import com.velnemex.core.json.JsonDeserializationException

/**
 * Thrown when data fetched shouldn't be deserialized because contentType is invalid (eg HTML content in place of a JSON).
 */
data class RetrofitInvalidContentTypeException(
    override val message: String
) : JsonDeserializationException(message)
