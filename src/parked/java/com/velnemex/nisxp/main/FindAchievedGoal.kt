/*
 * Finds the first gamification goal, in list order, whose key is among the acquired achievements,
 * reading both values from the view model's data store.
 */
package com.velnemex.nisxp.main

import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.models.entities.gamification.GamificationGoals
import com.velnemex.core.models.entities.gamification.GamificationProgressResult

private suspend fun AdvancedNavigationViewModel.findAchievedGoal(): GamificationGoal? {
    val achievementsAcquired = (dataStore.gamificationProgressResult.get() as GamificationProgressResult).achievementsAcquired
    // A null goals collection becomes an empty list, so the result is null.
    val goals = (dataStore.gamificationGoals.get() as GamificationGoals).goals?.toList() ?: emptyList()
    return goals.find { achievementsAcquired.contains(it.key) }
}
