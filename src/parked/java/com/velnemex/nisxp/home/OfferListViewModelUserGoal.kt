/*
 * Suspends until the gamification manager yields the current membership status goal and returns
 * it, throwing if that source fails.
 */
package com.velnemex.nisxp.home

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.gamification.GamificationGoal

import kotlinx.coroutines.rx2.await

internal suspend fun OfferListViewModel.userGoal(): Optional<GamificationGoal> {
    return ApplicationManager.getInstance().gamificationManager.currentMembershipStatusGoal.await()
}
