/*
 * Holds serializable lists of achieved and upcoming gamification goals, and pairs one goal from
 * each list by family.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class
UserGoals(
    val achievedGoals: List<GamificationGoal>,
    val nextGoals: List<GamificationGoal>
) {

    /////////////////////////////////////
    // PUBLIC
    /////////////////////////////////////
    
    fun getUserGoalForFamily(family: GamificationGoalFamily): UserGoal {
        // find keeps only the first match per family and yields null when none exists, so either
        // half of the pair may be null.
        val achievedGoal = achievedGoals.find { it.goalFamily == family }
        val nextGoal = nextGoals.find { it.goalFamily == family }
        return UserGoal(achievedGoal, nextGoal)
    }
}
