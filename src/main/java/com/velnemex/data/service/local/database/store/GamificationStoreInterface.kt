/*
 * Contract for stored gamification state: goals and achievements with reactive views, a queue of
 * progress posts waiting to be sent, the last refresh date, the latest progress result and
 * onboarding progress. The refresh date, progress result and onboarding progress each have their
 * own save, read and delete calls.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationOnboardingProgress
import com.velnemex.data.model.api.GamificationProgressPost
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import com.velnemex.data.model.api.Optional
import io.reactivex.Observable
import java.util.Date

interface GamificationStoreInterface {
    val goals: GamificationGoals
    val goalsObservable: Observable<GamificationGoals>
    fun updateGoals(gamificationGoals: GamificationGoals)
    val achievements: GamificationAchievementResult
    fun updateAchievements(gamificationAchievementResult: GamificationAchievementResult)
    val achievementsObservable: Observable<GamificationAchievementResult>
    /**
     * Holds the pending progress posts as they are at call time. Pass this same value to
     * deleteLocalProgresses once it has been sent.
     */
    val localProgresses: GamificationProgressesPost
    /**
     * Adds to the pending progresses. Only deleteLocalProgresses removes them.
     */
    fun addToLocalProgresses(progressPostList: List<GamificationProgressPost>)
    /**
     * Removes as many leading entries as sent holds, so posts added after sent was read are kept.
     */
    fun deleteLocalProgresses(sent: GamificationProgressesPost)
    val localProgressesObservable: Observable<GamificationProgressesPost>
    fun saveLatestGamificationRefreshDate(lastUpdate: Date)
    fun latestGamificationRefreshDate(): Optional<Date>
    fun deleteLatestGamificationRefreshDate()
    fun saveGamificationProgressResult(gamificationProgressResult: GamificationProgressResult)
    fun getGamificationProgressResult(): Observable<GamificationProgressResult>
    fun deleteGamificationProgressResult()
    fun saveGamificationOnboardingProgress(gamificationOnboardingProgress: GamificationOnboardingProgress)
    fun getGamificationOnboardingProgress(): GamificationOnboardingProgress
    fun deleteGamificationOnboardingProgress()
    /**
     * Removes only the goals and the last refresh date. No call here deletes achievements.
     */
    fun clearGoals()
}
