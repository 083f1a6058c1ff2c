/*
 * Reads shared content such as nodes, offers, gamification goals, loyalty programs, surveys and
 * offer reviews, none of it under a me path or with a user header.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.LoyaltyProgram
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.Offer
import com.velnemex.data.model.api.OfferReviews
import com.velnemex.data.model.api.Survey
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UnauthenticatedCDNApi {
    /**
     * All requested ids go as one string in ids, with the latest fingerprint alongside;
     * getAggregatedOffers follows the same pattern.
     */
    @GET("nodes")
    fun getAggregatedNodes(@Query("ids") nodes: String, @Query("latest_fingerprint") lastFingerprint: String): Single<List<Node>>

    @GET("nodes/{id}")
    fun getNode(@Path("id") id: String): Single<Node>

    /**
     * A null fingerprint omits the parameter.
     */
    @GET("gamification/goals")
    fun getGamificationGoals(@Query("fingerprint") fingerprint: Long?): Single<GamificationGoals>

    /**
     * supports_tags is sent as true unless a caller passes false.
     */
    @GET("offers")
    fun getAggregatedOffers(
        @Query("ids") offers: String,
        @Query("latest_fingerprint") lastFingerprint: String,
        @Query("supports_tags") supportsTags: Boolean = true
    ): Single<List<Offer>>

    @GET("loyalty_programs")
    fun getLoyaltyPrograms(): Single<List<LoyaltyProgram>>

    /**
     * Addressed by a Long offer id, whereas getOfferReviews takes an Int.
     */
    @GET("offers/{id}/survey")
    fun getSurvey(@Path("id") id: Long, @Query("version") version: String, @Query("asked_on") askedOn: String): Single<Survey>

    @GET("offers/{offer_id}/reviews")
    fun getOfferReviews(@Path("offer_id") offerId: Int): Single<OfferReviews>
}
