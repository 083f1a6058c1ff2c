/*
 * Holds the throttled_until time, converted to a Date by DateSerializer; defaults to null when the
 * key is absent.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Throttling(
    @SerialName("throttled_until")
    @Serializable(with = DateSerializer::class)
    val throttledUntil: Date? = null
)
