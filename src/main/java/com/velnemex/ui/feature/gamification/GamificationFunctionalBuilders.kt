package com.velnemex.ui.feature.gamification

import com.velnemex.data.model.api.GamificationGoal

/**
 * Builds a function that turns an offer's usability target keys ("gamification.<goal key>") into
 * the matching goals, in key order; unknown keys are dropped.
 */
fun getGamificationGoalsBuilder(
    gamificationGoals: List<GamificationGoal>
): (List<String>) -> List<GamificationGoal> {
    return fun(goalsKeys: List<String>): List<GamificationGoal> {
        val goalsNames = goalsKeys
            .filter { it.startsWith("gamification.") }
            .mapNotNull { it.split(".").getOrNull(1) }
        return goalsNames.mapNotNull { goalName -> gamificationGoals.find { it.key == goalName } }
    }
}
