/*
 * Gamification calls under me. A batch of progress entries is posted and answered with a progress
 * result, and achievements are read by a separate GET with no parameters.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GamificationRouter {
    @POST("me/gamification/progress")
    fun postGamificationProgresses(@Body progressesPost: GamificationProgressesPost): Single<GamificationProgressResult>

    @GET("me/gamification/achievements")
    fun getAchievementResult(): Single<GamificationAchievementResult>
}
