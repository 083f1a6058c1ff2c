/*
 * Reads the user's gamification achievements and posts progress updates, getting the server's
 * progress result back; neither call passes an Authorization header itself, unlike
 * CashbackBoostApi and ConnectApi.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GamificationApi {
    @GET("me/gamification/achievements")
    fun getAchievementResult(): Single<GamificationAchievementResult>

    @POST("me/gamification/progress")
    fun postGamificationProgresses(@Body progressesPost: GamificationProgressesPost): Single<GamificationProgressResult>
}
