package com.velnemex.core.models.entities.gamification

import com.google.gson.annotations.SerializedName

/**
 * Represents the results of the gamification progress achieved by the user.
 */
data class GamificationProgressResult(
    @SerializedName("achievements_acquired")
    val achievementsAcquired: List<String>,
    @SerializedName("achievements_retained")
    val achievementsRetained: List<String>
)
