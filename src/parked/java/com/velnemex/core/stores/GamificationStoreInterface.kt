/*
 * Declares the gamification store contract that GamificationStore implements. It pairs get, update
 * or save, and delete calls for each piece of gamification state, with observable variants for
 * goals, achievements, local progresses and the progress result.
 */
package com.velnemex.core.stores

import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.gamification.GamificationAchievementResult
import com.velnemex.core.models.entities.gamification.GamificationGoals
import com.velnemex.core.models.entities.gamification.GamificationOnboardingProgress
import com.velnemex.core.models.entities.gamification.GamificationProgressPost
import com.velnemex.core.models.entities.gamification.GamificationProgressResult
import com.velnemex.core.models.entities.gamification.GamificationProgressesPost

import io.reactivex.Observable

import java.util.Date

interface GamificationStoreInterface {
    fun updateGoals(gamificationGoals: GamificationGoals)
    fun getGoals(): GamificationGoals
    fun getGoalsObservable(): Observable<GamificationGoals>
    fun updateAchievements(gamificationAchievementResult: GamificationAchievementResult)
    fun getAchievements(): GamificationAchievementResult
    fun getAchievementsObservable(): Observable<GamificationAchievementResult>
    fun getLocalProgresses(): GamificationProgressesPost
    /**
     * Appends to the queued progresses rather than replacing them; deleteLocalProgresses is the
     * only declared way to empty the queue.
     */
    fun addToLocalProgresses(progressPostList: List<GamificationProgressPost>)
    fun deleteLocalProgresses()
    fun getLocalProgressesObservable(): Observable<GamificationProgressesPost>
    fun saveLatestGamificationRefreshDate(lastUpdate: Date)
    fun latestGamificationRefreshDate(): Optional<Date>
    fun deleteLatestGamificationRefreshDate()
    /**
     * The progress result can only be read as an observable, unlike onboarding progress, which has
     * a plain getter.
     */
    fun getGamificationProgressResult(): Observable<GamificationProgressResult>
    fun saveGamificationProgressResult(gamificationProgressResult: GamificationProgressResult)
    fun deleteGamificationProgressResult()
    fun getGamificationOnboardingProgress(): GamificationOnboardingProgress
    fun saveGamificationOnboardingProgress(gamificationOnboardingProgress: GamificationOnboardingProgress)
    fun deleteGamificationOnboardingProgress()
    /**
     * Clears the goals and the refresh date together.
     */
    fun clearGoals()
}
