/*
 * Pairs the current and next gamification goals; either may be null.
 */
package com.velnemex.data.model.api

data class UserGoal(
    val currentGoal: GamificationGoal?,
    val nextGoal: GamificationGoal?
)
