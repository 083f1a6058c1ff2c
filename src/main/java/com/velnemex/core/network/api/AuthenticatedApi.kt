/*
 * Declares Retrofit endpoints under the me/ prefix for profile, cashback, wallet, payment
 * accounts, referral and social linking. Each call returns an RxJava Single, which parses the
 * reply into the named model, or a Completable, which reports only success or failure. Nothing is
 * sent until a caller subscribes, and each subscription sends its own request. A nullable query or
 * header argument that is null is left out of the request.
 */
package com.velnemex.core.network.api

import com.velnemex.core.models.entities.feed.feedback.Feedback
import com.velnemex.core.models.entities.gamification.GamificationAchievementResult
import com.velnemex.core.models.entities.gamification.GamificationProgressResult
import com.velnemex.core.models.entities.gamification.GamificationProgressesPost
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.data.model.api.Nav
import com.velnemex.data.model.api.OfferOverride
import com.velnemex.core.models.entities.offers.social.NodeSocial
import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import com.velnemex.core.models.entities.reports.ReportPost
import com.velnemex.data.model.api.Referral
import com.velnemex.core.models.entities.user.OnlineCashbackMetaData
import com.velnemex.data.model.api.PaypalCode
import com.velnemex.core.models.entities.user.UpdateEmailBody
import com.velnemex.core.models.entities.user.UpdatePasswordBody
import com.velnemex.data.model.api.UserInfo
import com.velnemex.core.models.entities.user.UserValidation
import com.velnemex.core.models.entities.user.welcomeOffer.UserWelcomeOffer
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.core.models.entities.user.payment.PaymentModePost
import com.velnemex.data.service.remote.apiService.ShopsService
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.MatchingLoyaltyProgram
import com.velnemex.data.model.api.MatchingProgramsPost
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthenticatedApi {

    /**
     * updateProfile sends this same UserInfo model as the request body and parses the reply into a
     * new UserInfo, so both calls share one model.
     */
    @GET("me/profile")
    fun getUserProfile(): Single<UserInfo>

    @PUT("me/profile")
    fun updateProfile(@Body userInfo: UserInfo): Single<UserInfo>

    /**
     * Only success or failure comes back; with the RxJava adapter an HTTP error status arrives as
     * onError, and updatePassword below works the same way.
     */
    @PUT("me/email")
    fun updateEmail(@Body body: UpdateEmailBody): Completable

    @PUT("me/password")
    fun updatePassword(@Body body: UpdatePasswordBody): Completable

    @GET("me/online_cashback/metadata")
    fun getOnlineCashbackMetadata(): Single<OnlineCashbackMetaData>

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null page or pageSize
     * falls back to the server default, and a null only asks for the whole history.
     */
    @GET("me/online_cashback/activity")
    fun getOnlineCashbackHistory(@Query("only") only: String?, @Query("page") page: Int?, @Query("per_page") pageSize: Int?): Single<OnlineCashbackHistory>

    /**
     * Sends an empty POST with no amount or account, so the caller learns only whether it
     * succeeded.
     */
    @POST("me/online_cashback/withdrawals")
    fun requestOnlineCashbackWithdrawals(): Completable

    /**
     * scopes is one required string, so several scopes must be joined before the call; a null demo
     * drops that parameter.
     */
    @GET("me/overrides")
    fun getOverrides(@Query("scopes") offersScopes: String, @Query("demo") demo: Boolean?): Single<List<OfferOverride>>

    /**
     * Sends the Geocoding type nested in ShopsService as the request body.
     */
    @POST("me/geolocations")
    fun storeGivenUserLocation(@Body geocoding: ShopsService.Geocoding): Completable

    /**
     * The offer id goes in the query string; this POST and unclipOffer below send no body.
     */
    @POST("me/wallet/clip")
    fun clipOffer(@Query("offer_id") offerId: Long): Completable

    @POST("me/wallet/unclip")
    fun unclipOffer(@Query("offer_id") offerId: Long): Completable

    @POST("me/feedbacks")
    fun sendFeedback(@Body feedback: Feedback): Completable

    @POST("me/accounts/paypal_connect")
    fun linkToPaypalConnect(@Body paypalCode: PaypalCode): Single<PaymentMode>

    @POST("me/accounts")
    fun updatePaymentMode(@Body paymentMode: PaymentModePost): Single<PaymentMode>

    @GET("me/referral")
    fun getReferral(): Single<Referral>

    /**
     * Every argument defaults to null, so getNav() with no arguments sends no location headers and
     * no scopes query; latitude and longitude travel as header strings, not numbers.
     */
    @GET("me/nav")
    fun getNav(@Header("X-latitude") latitude: String? = null, @Header("X-longitude") longitude: String? = null, @Header("X-accuracy") accuracy: Int? = null, @Query("scopes") offersScopes: String? = null): Single<Nav>

    @POST("me/reports")
    fun sendReports(@Body reportPost: ReportPost): Completable

    @GET("me/gamification/achievements")
    fun getAchievementResult(): Single<GamificationAchievementResult>

    @POST("me/gamification/progress")
    fun sendProgresses(@Body progressesPost: GamificationProgressesPost): Single<GamificationProgressResult>


    @GET("me/social")
    fun getNodesSocial(): Single<List<NodeSocial>>

    /// <summary>
    /// Loyalty Cards feature
    /// </summary>
    @POST("me/loyalty_cards/matching")
    fun getMatchingPrograms(@Body codePost: MatchingProgramsPost): Single<List<MatchingLoyaltyProgram>>

    /// <summary>
    /// Adding a loyalty card
    /// </summary>
    @POST("me/loyalty_cards")
    fun createLoyaltyCards(@Body loyalty_cards: LoyaltyCardPost): Single<LoyaltyCard>

    /// <summary>
    /// Getting user's Loyalty Cards
    /// </summary>
    @GET("me/loyalty_cards")
    fun getLoyaltyCards(): Single<List<LoyaltyCard>>

    /// <summary>
    /// Deleting one of the user's Loyalty Cards
    /// </summary>
    @DELETE("me/loyalty_cards/{id}")
    fun deleteLoyaltyCards(@Path("id") loyaltyCardsId: Int): Completable

    /// <summary>
    /// Welcome Offer feature
    /// </summary>
    @FormUrlEncoded
    @POST("me/welcome")
    fun assignWelcomeOffer(@Field("code") code: String): Single<UserWelcomeOffer>

    /// <summary>
    /// Referral feature
    /// </summary>
    @POST("me/referral/referees/{referee_id}/revive")
    fun reviveFriend(@Path("referee_id") referee_id: Int): Completable

    /**
     * Unlike reviveFriend, which puts one referee id in the path, this call names no referee and
     * sends an empty POST.
     */
    @POST("me/referral/referees/revive_all")
    fun reviveAllFriends(): Completable

    /**
     * The token goes as a facebook_token form field in the POST body; unlinking below uses DELETE
     * on the same path with no token.
     */
    @FormUrlEncoded
    @POST("me/facebook")
    fun linkUserToFacebookAccount(@Field("facebook_token") facebookToken: String): Completable

    @DELETE("me/facebook")
    fun unlinkUserFromFacebookAccount(): Completable

    /**
     * The argument named value is sent under the number query key; a null type or value drops that
     * parameter, and the reply is a UserValidation, not a PaymentMode.
     */
    @GET("me/accounts")
    fun checkPaymentMode(@Query("type") type: String?, @Query("number") value: String?): Single<UserValidation>
}
