/*
 * Event with domain, event name and an Any-valued payload, whose values need a contextual
 * serializer for Any.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEvent(
    val domain: String,
    val event: String,
    val payload: Map<String, @Contextual Any>
)
