package com.velnemex.core.models.entities.gamification

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Represents a posted progress.
 * @property gainedAt the date when the user achieved the event
 * @property ruleKeys the keys of the rules the progress applies to
 * @property eventCount the number of events
 */
data class GamificationProgressPost(
    @SerializedName("gained_at")
    val gainedAt: Date,
    @SerializedName("rule_keys")
    val ruleKeys: List<String>,
    @SerializedName("event_count")
    val eventCount: Int
)
