/*
 * Reports which list element failed to deserialize, carrying its index, raw JSON and type name and
 * appending the cause's message, or null when there is no cause.
 */
package com.velnemex.core.json.kotlinx

import com.velnemex.core.json.JsonDeserializationException

class JsonListDeserializationError(
    val index: Int,
    val elementJson: String,
    val elementType: String,
    cause: Throwable? = null,
) : JsonDeserializationException(
    "Failed to deserialize list element: " +
        "index=$index, elementJson=$elementJson, elementType=$elementType, " +
        "detailedMessage=${cause?.message}",
    cause,
)
