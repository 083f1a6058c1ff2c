/*
 * Builds a lookup that maps keys starting with "gamification." to matching goals from a fixed
 * list.
 */
package com.velnemex.features.gamification

import com.velnemex.core.models.entities.gamification.GamificationGoal

fun getGamificationGoalsBuilder(
   gamificationGoals: List<GamificationGoal>
): (List<String>) -> List<GamificationGoal> {
    return fun(goalsKeys: List<String>): List<GamificationGoal> {
        // For "gamification.steps.daily" the second dot-separated segment "steps" is kept, and
        // keys without the prefix are dropped.
        val goalsNames = goalsKeys
            .filter { it.startsWith("gamification.") }
            .mapNotNull { it.split(".").getOrNull(1) }
        // Output follows key order, repeats a goal whose name appears twice, and skips names with
        // no goal.
        return goalsNames.mapNotNull { goalName -> gamificationGoals.find { it.key == goalName } }
    }
}
