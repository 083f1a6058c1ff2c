package com.velnemex.core.models.entities.gamification

/**
 * A wrapper class for Gamification Goals.
 *
 * @property goals The entry point to access the gamification goals.
 * @property fingerprint A fingerprint of the gamification goals.
 */
data class GamificationGoals(
    val goals: List<GamificationGoal>? = null,
    val fingerprint: Int
) {
}
