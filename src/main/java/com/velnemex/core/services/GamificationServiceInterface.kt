/*
 * Contract for gamification calls: fetching goals, reading achievements and posting progress, each
 * as a single-value Rx stream.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.gamification.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.core.models.entities.gamification.GamificationProgressResult
import com.velnemex.core.models.entities.gamification.GamificationProgressesPost

import io.reactivex.Single

interface GamificationServiceInterface {
	/**
	 * The fingerprint is nullable, so callers may request goals without one.
	 */
	fun getGoals(fingerprint: Int?): Single<GamificationGoals>
	fun getAchievements(): Single<GamificationAchievementResult>
	fun sendProgresses(gamificationProgressesPost: GamificationProgressesPost): Single<GamificationProgressResult>
}
