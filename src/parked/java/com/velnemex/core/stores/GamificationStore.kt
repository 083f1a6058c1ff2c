/*
 * Keeps gamification state in preferences: goals, achievements, queued progress posts, the last
 * refresh date, the latest progress result and onboarding progress. Each item has a getter, a
 * setter and a delete or reset, and several also have an observable that emits the stored value
 * and then each later change. Queued progresses are appended to rather than replaced, so repeated
 * calls accumulate until deleteLocalProgresses resets them.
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

/**
 * The injected data store serves goals, achievements, local progresses and the refresh date.
 */
class GamificationStore(private val dataStore: DataStore) :
        GamificationStoreInterface {
    override fun updateGoals(gamificationGoals: GamificationGoals) {
        dataStore.gamificationGoals.set(gamificationGoals)
    }

    override fun getGoals(): GamificationGoals {
        return dataStore.gamificationGoals.get()
    }

    override fun getGoalsObservable(): Observable<GamificationGoals> {
        return dataStore.gamificationGoals.asObservable()
    }

    override fun updateAchievements(gamificationAchievementResult: GamificationAchievementResult) {
        dataStore.gamificationAchievements.set(gamificationAchievementResult)
    }

    override fun getAchievements(): GamificationAchievementResult {
        return dataStore.gamificationAchievements.get()
    }

    override fun getAchievementsObservable(): Observable<GamificationAchievementResult> {
        return dataStore.gamificationAchievements.asObservable()
    }

    override fun getLocalProgresses(): GamificationProgressesPost {
        return dataStore.localGamificationProgressesPost.get()
    }

    /**
     * Copies the stored list, treating a null list as empty, appends the new posts and writes the
     * whole wrapper back. With [a, b] stored and [c] passed, [a, b, c] is saved, and nothing is
     * deduplicated.
     */
    override fun addToLocalProgresses(progressPostList: List<GamificationProgressPost>) {
        val currentProgresses: MutableList<GamificationProgressPost> =
                dataStore.localGamificationProgressesPost.get().progresses?.toMutableList() ?: ArrayList()

        currentProgresses.addAll(progressPostList)

        dataStore.localGamificationProgressesPost.set(GamificationProgressesPost(currentProgresses))
    }

    /**
     * Writes the preference's default value back explicitly instead of deleting the key.
     */
    override fun deleteLocalProgresses() {
        val localGamificationProgressesPost = dataStore.localGamificationProgressesPost
        localGamificationProgressesPost.set(localGamificationProgressesPost.defaultValue())
    }

    override fun getLocalProgressesObservable(): Observable<GamificationProgressesPost> {
        return dataStore.localGamificationProgressesPost.asObservable()
    }

    /**
     * Wrapped in Optional to match the stored type; deleteLatestGamificationRefreshDate removes
     * the key, so a later get returns the preference default.
     */
    override fun saveLatestGamificationRefreshDate(lastUpdate: Date) {
        dataStore.gamificationLastUpdate.set(Optional(lastUpdate))
    }

    override fun latestGamificationRefreshDate(): Optional<Date> {
        return dataStore.gamificationLastUpdate.get()
    }

    override fun deleteLatestGamificationRefreshDate() {
        dataStore.gamificationLastUpdate.delete()
    }

    /**
     * Reads the data store from the ApplicationStore singleton on every call, not the one passed
     * to the constructor, so this method and the next five depend on that singleton being set up.
     */
    override fun saveGamificationProgressResult(gamificationProgressResult: GamificationProgressResult) {
        val applicationStore = ApplicationStore.getInstance()
        applicationStore.dataStore.gamificationProgressResult.set(gamificationProgressResult)
    }

    /**
     * Emits the stored result and then each later change to it.
     */
    override fun getGamificationProgressResult(): Observable<GamificationProgressResult> {
        val applicationStore = ApplicationStore.getInstance()
        return applicationStore.dataStore.gamificationProgressResult.asObservable()
    }

    override fun deleteGamificationProgressResult() {
        val applicationStore = ApplicationStore.getInstance()
        applicationStore.dataStore.gamificationProgressResult.delete()
    }

    override fun saveGamificationOnboardingProgress(gamificationOnboardingProgress: GamificationOnboardingProgress) {
        val applicationStore = ApplicationStore.getInstance()
        applicationStore.dataStore.gamificationOnboardingProgress.set(gamificationOnboardingProgress)
    }

    override fun getGamificationOnboardingProgress(): GamificationOnboardingProgress {
        val applicationStore = ApplicationStore.getInstance()
        return applicationStore.dataStore.gamificationOnboardingProgress.get()
    }

    override fun deleteGamificationOnboardingProgress() {
        val applicationStore = ApplicationStore.getInstance()
        applicationStore.dataStore.gamificationOnboardingProgress.delete()
    }

    /**
     * Deletes the refresh date along with the goals so neither is left behind on its own; both
     * then read back as their preference defaults.
     */
    override fun clearGoals() {
        deleteLatestGamificationRefreshDate()
        dataStore.gamificationGoals.delete()
    }
}
