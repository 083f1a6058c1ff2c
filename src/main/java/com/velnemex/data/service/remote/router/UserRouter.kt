/*
 * Calls for the logged-in user's account. They read and update the profile, change email and
 * password, add payment accounts, read referrals and revive referees. They also send feedback,
 * link or unlink the facebook_token, and deactivate the account.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.Feedback
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentModePost
import com.velnemex.data.model.api.PaypalCode
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.Referral
import com.velnemex.data.model.api.UpdateEmailBody
import com.velnemex.data.model.api.UpdatePasswordBody
import com.velnemex.data.model.api.UpdateUserProfileRequest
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

interface UserRouter {
    /**
     * The PUT returns the updated profile, so callers can use it without a separate
     * getUserProfile.
     */
    @PUT("me/profile")
    fun putProfile(@Body body: UpdateUserProfileRequest): Single<ProfileAPI>

    @GET("me/profile")
    fun getUserProfile(): Single<ProfileAPI>

    /**
     * Email and password changes each send their own body type and return only completion.
     */
    @PUT("me/email")
    fun putEmail(@Body body: UpdateEmailBody): Completable

    @PUT("me/password")
    fun putPassword(@Body body: UpdatePasswordBody): Completable

    /**
     * Both account calls answer with the resulting PaymentMode. The second posts a PaypalCode body
     * to the paypal_connect subpath.
     */
    @POST("me/accounts")
    fun postPaymentMode(@Body paymentMode: PaymentModePost): Single<PaymentMode>

    @POST("me/accounts/paypal_connect")
    fun postLinkToPaypalConnect(@Body paypalCode: PaypalCode): Single<PaymentMode>

    @GET("me/referral")
    fun getReferral(): Single<Referral>

    /**
     * Revives every referee at once; postReviveFriend below targets one referee by its Int id.
     */
    @POST("me/referral/referees/revive_all")
    fun postReviveAllFriends(): Completable

    @POST("me/feedbacks")
    fun postFeedback(@Body feedback: Feedback): Completable

    /**
     * Shares the me/facebook path with the POST below: DELETE unlinks, while POST links with a
     * form-encoded token.
     */
    @DELETE("me/facebook")
    fun deleteUserFromFacebookAccount(): Completable

    /**
     * A null facebookToken makes Retrofit leave the field out, so the form body is sent empty.
     */
    @FormUrlEncoded
    @POST("me/facebook")
    fun postLinkUserToFacebookAccount(@Field("facebook_token") facebookToken: String?): Completable

    /**
     * A body-less POST; the Completable returns only completion or an error.
     */
    @POST("me/deactivation")
    fun postDeactivateAccount(): Completable

    @POST("me/referral/referees/{referee_id}/revive")
    fun postReviveFriend(@Path("referee_id") refereeId: Int): Completable
}
