/*
 * Declares the gamification operations: reading achievements, posting progress and reading goals
 * for an optional fingerprint. Each operation returns an Rx Single.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import io.reactivex.Single

interface GamificationServiceContract {
    fun getAchievements(): Single<GamificationAchievementResult>
    fun sendProgresses(gamificationProgressesPost: GamificationProgressesPost): Single<GamificationProgressResult>
    fun getGoals(fingerprint: Long?): Single<GamificationGoals>
}
