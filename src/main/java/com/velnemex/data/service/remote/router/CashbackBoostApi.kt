/*
 * Retrofit endpoints for a cashback boost campaign addressed by id; the caller supplies the full
 * Authorization header value on each call.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.CashbackBoost
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CashbackBoostApi {
    /**
     * Completable, so only completion or an error is reported and any response body is discarded.
     */
    @POST("me/cashback_boost/campaigns/{id}/participations")
    fun postCashbackBoostParticipation(@Path("id") id: String, @Header("Authorization") authHeader: String): Completable

    @GET("me/cashback_boost/campaigns/{id}")
    fun getCashbackBoostCampaign(@Path("id") id: String, @Header("Authorization") authHeader: String): Single<CashbackBoost>
}
