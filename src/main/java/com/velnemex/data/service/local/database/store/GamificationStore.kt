/*
 * Maps GamificationStoreInterface onto DataStore's gamification preferences and keeps no state of
 * its own. Plain getters read the stored value again on each access. Observable getters expose the
 * preference's change stream, so a set or delete made here reaches their subscribers. Pending
 * progress posts work as a queue: addToLocalProgresses appends to the stored list and
 * deleteLocalProgresses trims the sent head off it.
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

class GamificationStore(private val dataStore: DataStore) : GamificationStoreInterface {
    override val goals: GamificationGoals
        get() = dataStore.gamificationGoals.get()

    override val goalsObservable: Observable<GamificationGoals>
        get() = dataStore.gamificationGoals.asObservable()

    override fun updateGoals(gamificationGoals: GamificationGoals) =
        dataStore.gamificationGoals.set(gamificationGoals)

    override val achievements: GamificationAchievementResult
        get() = dataStore.gamificationAchievements.get()

    override val achievementsObservable: Observable<GamificationAchievementResult>
        get() = dataStore.gamificationAchievements.asObservable()

    override fun updateAchievements(gamificationAchievementResult: GamificationAchievementResult) =
        dataStore.gamificationAchievements.set(gamificationAchievementResult)

    override val localProgresses: GamificationProgressesPost
        get() = dataStore.localGamificationProgressesPost.get()

    /**
     * Rebuilds the list rather than changing it in place. The stored progresses, or an empty list
     * when that field is null, get the new posts appended, and the whole list is written back.
     * Example: stored [a, b] plus [c] gives [a, b, c].
     */
    override fun addToLocalProgresses(progressPostList: List<GamificationProgressPost>) {
        val list: MutableList<GamificationProgressPost> = dataStore.localGamificationProgressesPost.get().progresses?.toMutableList() ?: mutableListOf()
        list.addAll(progressPostList)
        dataStore.localGamificationProgressesPost.set(GamificationProgressesPost(list))
    }

    /**
     * Trims by count only and does not compare items, so sent must be the head of the stored list.
     * Example: stored [a, b, c, d] with sent [a, b] leaves [c, d]. A sent batch longer than the
     * stored list leaves it empty.
     */
    override fun deleteLocalProgresses(sent: GamificationProgressesPost) {
        // Removes only the sent progresses, which lead the list; ones appended while they were being sent stay stored.
        dataStore.localGamificationProgressesPost.set(GamificationProgressesPost(localProgresses.progresses.orEmpty().drop(sent.progresses.orEmpty().size)))
    }

    override val localProgressesObservable: Observable<GamificationProgressesPost>
        get() = dataStore.localGamificationProgressesPost.asObservable()

    /**
     * Wraps the date in Optional, the type the refresh-date preference stores.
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

    override fun saveGamificationProgressResult(gamificationProgressResult: GamificationProgressResult) {
        dataStore.gamificationProgressResult.set(gamificationProgressResult)
    }

    /**
     * Returns a stream of the stored result and its later changes rather than a single read,
     * unlike the onboarding getter below.
     */
    override fun getGamificationProgressResult(): Observable<GamificationProgressResult> {
        return dataStore.gamificationProgressResult.asObservable()
    }

    override fun deleteGamificationProgressResult() {
        dataStore.gamificationProgressResult.delete()
    }

    override fun saveGamificationOnboardingProgress(gamificationOnboardingProgress: GamificationOnboardingProgress) {
        dataStore.gamificationOnboardingProgress.set(gamificationOnboardingProgress)
    }

    override fun getGamificationOnboardingProgress(): GamificationOnboardingProgress =  dataStore.gamificationOnboardingProgress.get()

    override fun deleteGamificationOnboardingProgress() {
        dataStore.gamificationOnboardingProgress.delete()
    }

    /**
     * Clears the refresh date together with the goals. Achievements, pending progresses, the
     * progress result and onboarding progress stay stored.
     */
    override fun clearGoals() {
        deleteLatestGamificationRefreshDate()
        dataStore.gamificationGoals.delete()
    }

}
