/*
 * Wraps a list of tracking events as one serializable request body.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventBody(
    val events: List<TrackingEvent>,
)
