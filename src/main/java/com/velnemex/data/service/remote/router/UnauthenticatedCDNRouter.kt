/*
 * Read-only GETs for shared data: nodes, offers, loyalty programs, gamification goals, offer
 * reviews and surveys. No method here sends a user path segment or an Authorization header.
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

interface UnauthenticatedCDNRouter {

    @GET("nodes/{id}")
    fun getNode(@Path("id") id: String): Single<Node>

    /**
     * ids is one string, so the caller joins the node ids itself. latest_fingerprint is omitted
     * from the URL when it is null.
     */
    @GET("nodes")
    fun getAggregatedNodes(@Query("ids") nodes: String, @Query("latest_fingerprint") latestFingerprint: String?): Single<List<Node>>

    /**
     * supports_tags is always sent, because its non-null default is true; a caller has to pass
     * false to change it.
     */
    @GET("offers")
    fun getAggregatedOffers(@Query("ids") offers: String, @Query("latest_fingerprint") latestFingerprint: String?, @Query("supports_tags") supportsTags: Boolean = true): Single<List<Offer>>

    @GET("loyalty_programs")
    fun getLoyaltyPrograms(): Single<List<LoyaltyProgram>>

    /**
     * A null fingerprint drops the query parameter, so the request becomes a plain GET
     * gamification/goals.
     */
    @GET("gamification/goals")
    fun getGamificationGoals(@Query("fingerprint") fingerprint: Long?): Single<GamificationGoals>

    @GET("offers/{offer_id}/reviews")
    fun getOfferReviews(@Path("offer_id") offerId: Int): Single<OfferReviews>

    /**
     * version and asked_on are non-null, so both always appear in the query next to the offer id
     * in the path.
     */
    @GET("offers/{id}/survey")
    fun getSurvey(
        @Path("id") offerId: Long,
        @Query("version") version: String,
        @Query("asked_on") askedOn: String
    ): Single<Survey>
}
