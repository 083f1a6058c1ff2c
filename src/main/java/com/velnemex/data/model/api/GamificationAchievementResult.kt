/*
 * Carries the achieved and next gamification goals decoded from snake_case JSON keys.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both goal lists must be present when decoding, while an absent goals_fingerprint defaults to 0.
 */
@Serializable
data class GamificationAchievementResult(
    @SerialName(value = "goals_fingerprint")
    val goalsFingerprint: Long = 0,
    @SerialName(value = "achieved_goals")
    val achievedGoals: List<GamificationAchievement>,
    @SerialName(value = "next_goals")
    val nextGoals: List<GamificationAchievement>
)
