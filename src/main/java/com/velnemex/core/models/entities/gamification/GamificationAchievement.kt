/*
 * Gson-mapped goal or achievement whose raw family string is turned into an enum on each read.
 */
package com.velnemex.core.models.entities.gamification

import com.google.gson.annotations.SerializedName
import java.util.Date

data class GamificationAchievement(
    val key: String,
    @SerializedName("gained_at")
    val gainedAt: Date?,
    @SerializedName("revokable_at")
    val revokableAt: Date?,
    @SerializedName("progresses")
    val progresses: List<GamificationProgress>,
    @SerializedName("family")
    private val familyString: String
) {

    /**
     * Matches the upper-cased family string against enum constant names, and any unmatched value
     * yields UNKNOWN.
     */
    val goalFamily: GamificationGoalFamily
        get() = GamificationGoalFamily.values().find { it.name == familyString.toUpperCase() }
            ?: GamificationGoalFamily.UNKNOWN

}
