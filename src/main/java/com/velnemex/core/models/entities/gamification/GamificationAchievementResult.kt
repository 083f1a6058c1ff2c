package com.velnemex.core.models.entities.gamification

import com.google.gson.annotations.SerializedName

/**
 * Contains all goal progression (and achievements)
 *
 *  [goalsFingerprint] - is a unique id of version
 *  [achievedGoals] - list of achieved goals (Achievements)
 *  [nextGoals] - list of current gamification goal progresses
 */
data class GamificationAchievementResult(
    @SerializedName("goals_fingerprint")
    val goalsFingerprint: Int,

    @SerializedName("achieved_goals")
    val achievedGoals: List<GamificationAchievement>,

    @SerializedName("next_goals")
    val nextGoals: List<GamificationAchievement>
)
