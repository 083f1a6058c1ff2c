/*
 * Goal family values, serialized through GamificationGoalFamilySerializer rather than the default
 * enum serializer.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = GamificationGoalFamilySerializer::class)
enum class GamificationGoalFamily {
    MEMBERSHIP_STATUS,
    UNKNOWN
}
