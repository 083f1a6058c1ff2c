/*
 * Manages the user's loyalty cards: listing them, finding programs that match a posted code,
 * adding a card and deleting one by its numeric id.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.MatchingLoyaltyProgram
import com.velnemex.data.model.api.MatchingProgramsPost
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LoyaltyCardsApi {
    @GET("me/loyalty_cards")
    fun getLoyaltyCards(): Single<List<LoyaltyCard>>

    /**
     * The server may match several programs or none, and an empty list arrives as a normal success
     * value rather than an error.
     */
    @POST("me/loyalty_cards/matching")
    fun postMatchingPrograms(@Body codePost: MatchingProgramsPost): Single<List<MatchingLoyaltyProgram>>

    @POST("me/loyalty_cards")
    fun postLoyaltyCards(@Body loyaltyCards: LoyaltyCardPost): Single<LoyaltyCard>

    /**
     * Completable: a non-2xx status surfaces as an error, and otherwise only completion is
     * signalled.
     */
    @DELETE("me/loyalty_cards/{id}")
    fun deleteLoyaltyCards(@Path("id") loyaltyCardsId: Int): Completable
}
