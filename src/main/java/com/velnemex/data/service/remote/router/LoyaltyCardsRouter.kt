/*
 * Retrofit contract for the user's loyalty cards. It lists the cards, finds matching loyalty
 * programs for posted data, adds a card and returns the saved card, and deletes a card by id.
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

interface LoyaltyCardsRouter {
    @GET("me/loyalty_cards")
    fun getLoyaltyCards(): Single<List<LoyaltyCard>>

    /**
     * The lookup is a POST so its input travels as a request body; the answer is a list of
     * programs.
     */
    @POST("me/loyalty_cards/matching")
    fun postMatchingPrograms(@Body codePost: MatchingProgramsPost): Single<List<MatchingLoyaltyProgram>>

    @POST("me/loyalty_cards")
    fun postLoyaltyCards(@Body loyaltyCards: LoyaltyCardPost): Single<LoyaltyCard>

    /**
     * Card ids are Int here, while offer ids in OffersRouter are Long.
     */
    @DELETE("me/loyalty_cards/{id}")
    fun deleteLoyaltyCards(@Path("id") loyaltyCardsId: Int): Completable
}
