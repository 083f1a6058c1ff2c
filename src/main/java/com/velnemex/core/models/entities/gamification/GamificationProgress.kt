package com.velnemex.core.models.entities.gamification

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Represents the user's progress on a gamification rule.
 *
 * @param ruleKey the key of the game progress
 * @param completedRepetitions the number of repetitions completed by the user
 * @param resetAt the date when the progress was reset
 */
data class GamificationProgress(
    @SerializedName("rule_key")
    val ruleKey: String,
    @SerializedName("completed_repetitions")
    val completedRepetitions: Int,
    @SerializedName("reset_at")
    val resetAt: Date?
)
