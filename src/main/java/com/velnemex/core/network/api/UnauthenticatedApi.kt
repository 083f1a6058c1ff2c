/*
 * Declares Retrofit endpoints for account checks and registration, market and install setup, and
 * lookups of offers, nodes, shops, reviews and surveys. Each returns an RxJava Single or
 * Completable and sends nothing until subscribed.
 */
package com.velnemex.core.network.api

import com.velnemex.core.models.entities.feed.activities.ActivityFeed
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.Install
import com.velnemex.core.models.entities.installs.InstallKey
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram
import com.velnemex.data.model.api.InteractiveTeaser
import com.velnemex.data.model.api.Offer
import com.velnemex.data.model.api.BrandLandingPage
import com.velnemex.data.model.api.Node
import com.velnemex.core.models.entities.offers.reviews.OfferReviews
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.core.models.entities.user.CheckedWelcomeOffer
import com.velnemex.core.models.entities.user.Market
import com.velnemex.data.model.api.UsersValidation
import com.velnemex.data.model.api.UserAccount
import com.velnemex.core.models.entities.user.UserInput
import com.velnemex.core.models.entities.user.UserValidation
import com.velnemex.sdk.features.survey.model.Survey
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UnauthenticatedApi {

    /**
     * checkEmail and checkFacebookToken share the users GET and differ only in which query key
     * carries the value; both parse the reply as UserValidation.
     */
    @GET("users")
    fun checkEmail(@Query("email") email: String): Single<UserValidation>

    @GET("users")
    fun checkFacebookToken(@Query("facebook_token") facebookToken: String): Single<UserValidation>

    /**
     * The password travels as a form field in the POST body, not in the URL, and the reply model
     * is UsersValidation rather than UserValidation.
     */
    @FormUrlEncoded
    @POST("users/password/check")
    fun checkPassword(@Field("password") password: String): Single<UsersValidation>

    @POST("users")
    fun register(@Body userInput: UserInput): Single<UserAccount>

    @DELETE("users/password")
    fun resetPassword(@Query("email") email: String): Completable

    @GET("market")
    fun getMarket(@Query("locale") locale: String,
                  @Query("timezone_offset") timezoneOffset: String,
                  @Query("timezone_name") timezoneName: String): Single<Market>

    @GET("offers/{id}/survey")
    fun getSurvey(@Path("id") offerId: Long, @Query("version") version: String, @Query("asked_on") askedOn: String): Single<Survey>

    @GET("offers/{offer_id}/reviews")
    fun getOfferReviews(@Path("offer_id") offerId: Int): Single<OfferReviews>

    @GET("gamification/goals")
    fun getGamificationGoals(@Query("fingerprint") fingerprint: Int?): Single<GamificationGoals>

    @GET("brand_landing_pages/{page_id}")
    fun getBrandLandingPage(@Path("page_id") pageId: Int): Single<BrandLandingPage>

    /**
     * A Kotlin caller that leaves out limit sends 20; a null latitude or longitude drops that
     * coordinate, while offer_ids is a non-null string and so always sent.
     */
    @GET("shops")
    fun getShops(@Query("latitude") latitude: Double?,
                 @Query("longitude") longitude: Double?,
                 @Query("offer_ids") offerIds: String,
                 @Query("limit") limit: Int = 20): Single<List<Shop>>

    /**
     * Each nullable filter is dropped when null, so all nulls send no query parameters.
     */
    @GET("me/activities")
    fun getActivities(@Query("offer_id") offerId: Long?, @Query("only") only: String?, @Query("limit") limit: Int?): Single<List<ActivityFeed>>

    // node
    @GET("nodes/{id}")
    fun getNode(@Path("id") id: String): Single<Node>

    /**
     * Node and offer batch lookups take all ids as one string the caller must join, plus a
     * required latest_fingerprint.
     */
    @GET("nodes")
    fun getAggregatedNodes(@Query("ids") nodes: String, @Query("latest_fingerprint") latestFingerprint: String): Single<List<Node>>

    @GET("offers")
    fun getAggregatedOffers(@Query("ids") offers: String, @Query("latest_fingerprint") latestFingerprint: String): Single<List<Offer>>

    // Installs
    @POST("installs")
    fun createInstall(@Body install: Install): Single<InstallKey>

    /**
     * The install key fills the path segment and the whole Install is the body; only success or
     * failure comes back.
     */
    @PUT("installs/{install_key}")
    fun updateInstall(@Path("install_key") installKey: String, @Body install: Install): Completable

    /// <summary>
    /// Loyalty Cards feature
    /// </summary>
    @GET("loyalty_programs")
    fun getLoyaltyProgram(): Single<List<LoyaltyProgram>>

    /// <summary>
    /// Welcome Offer feature
    /// </summary>
    @GET("me/welcome_check")
    fun checkWelcomeOfferExistence(@Query("code") code: String): Single<CheckedWelcomeOffer>

    /**
     * With encoded = true the argument is inserted as given, so slashes in it stay path separators
     * relative to the base URL and the caller must escape any other characters itself.
     */
    @GET("{path}")
    fun getTeaserInteractive(@Path(value = "path", encoded = true) path: String): Single<InteractiveTeaser>
}
