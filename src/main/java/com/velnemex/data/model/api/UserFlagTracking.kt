/*
 * Holds optional analytics and Firebase tracking ids and values, read from snake_case JSON keys by
 * kotlinx.serialization; each field falls back to null when its key is absent.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFlagTracking(
    @SerialName("analytics_tracking_id")
    val analyticsTrackingId: Int? = null,
    @SerialName("analytics_tracking_value")
    val analyticsTrackingValue: String? = null,
    @SerialName("firebase_tracking_id")
    val firebaseTrackingId: String? = null,
    @SerialName("firebase_tracking_value")
    val firebaseTrackingValue: String? = null
)
