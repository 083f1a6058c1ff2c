/*
 * Pairs one family's achieved goal with its next goal; either may be null.
 */
package com.velnemex.core.models.entities.gamification

data class UserGoal(
    val currentGoal: GamificationGoal?,
    val nextGoal: GamificationGoal?
)
