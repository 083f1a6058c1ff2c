/*
 * Declares the Retrofit calls for one cashback boost campaign: read the campaign by id, or post a
 * participation to it. The caller passes the Authorization header value on each call.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.CashbackBoost
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CashbackBoostRouter {

    @GET("me/cashback_boost/campaigns/{id}")
    fun getCashbackBoostCampaign(@Path("id") id: String, @Header("Authorization") authorization: String): Single<CashbackBoost>

    /**
     * The POST has no body; the campaign id in the path is all the server receives.
     */
    @POST("me/cashback_boost/campaigns/{id}/participations")
    fun postCashbackBoostParticipation(@Path("id") id: String, @Header("Authorization") authorization: String): Completable
}
