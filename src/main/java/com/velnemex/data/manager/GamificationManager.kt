/*
 * Declares the gamification operations as RxJava streams or plain values. They cover locally
 * stored progresses that can be read, observed, sent and deleted, along with goal and achievement
 * queries and tracking-event handling. They also cover saved onboarding progress and progress
 * results. The nullable getters can return null, so callers must handle that case.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationOnboardingProgress
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.UserGoals
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface GamificationManager {
    fun deleteLocalProgresses(sent: GamificationProgressesPost)
    fun getLocalProgressesObservable(): Observable<GamificationProgressesPost>
    fun getLocalProgresses(): GamificationProgressesPost?
    fun refreshGamification(): Completable
    fun sendRemoteProgresses(gamificationProgressesPost: GamificationProgressesPost): Single<GamificationProgressResult>
    fun getCurrentGoals(force: Boolean = false): Observable<UserGoals>
    fun getAllGoalsObservable(): Observable<GamificationGoals>
    /**
     * The goal is wrapped in Optional, so the Single can still emit a value when there is no goal.
     */
    fun getCurrentMembershipStatusGoal(): Single<Optional<GamificationGoal>>
    fun getAchievementsObservable(): Observable<GamificationAchievementResult>
    fun getGamificationGoals(): GamificationGoals?
    fun manageTrackingEvent(trackingEvent: String, count: Int = 1): Maybe<GamificationProgressResult>
    fun getGamificationOnboardingProgress(): GamificationOnboardingProgress?
    fun saveGamificationOnboardingProgress(gamificationOnboardingProgress: GamificationOnboardingProgress)
    fun saveGamificationProgressResult(gamificationProgressResult: GamificationProgressResult)
}
