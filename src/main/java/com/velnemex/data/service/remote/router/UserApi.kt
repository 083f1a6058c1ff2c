/*
 * Reads and changes the current user's account under me: Facebook link, profile, email, password,
 * deactivation, payout accounts, referral and feedback. No method sets an Authorization header,
 * unlike CashbackBoostApi and ConnectApi.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.Feedback
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentModePost
import com.velnemex.data.model.api.PaypalCode
import com.velnemex.data.model.api.Referral
import com.velnemex.data.model.api.UpdateEmailBody
import com.velnemex.data.model.api.UpdatePasswordBody
import com.velnemex.data.model.api.UpdateUserProfileRequest
import com.velnemex.data.model.api.UserInfo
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

interface UserApi {
    @DELETE("me/facebook")
    fun deleteUserFromFacebookAccount(): Completable

    /**
     * Form-encoded field; a null facebookToken leaves the field out of the body.
     */
    @POST("me/facebook")
    @FormUrlEncoded
    fun postLinkUserToFacebookAccount(@Field("facebook_token") facebookToken: String?): Completable

    @GET("me/profile")
    fun getUserProfile(): Single<UserInfo>

    @PUT("me/profile")
    fun putProfile(@Body body: UpdateUserProfileRequest?): Single<UserInfo>

    @PUT("me/email")
    fun putEmail(@Body body: UpdateEmailBody?): Completable

    @PUT("me/password")
    fun putPassword(@Body body: UpdatePasswordBody?): Completable

    /**
     * No body and no parameters: the path alone identifies the action.
     */
    @POST("me/deactivation")
    fun postDeactivateAccount(): Completable

    /**
     * Both account endpoints return the resulting PaymentMode; the PayPal one posts a PaypalCode
     * body instead of a PaymentModePost.
     */
    @POST("me/accounts")
    fun postPaymentMode(@Body paymentMode: PaymentModePost?): Single<PaymentMode>

    @POST("me/accounts/paypal_connect")
    fun postLinkToPaypalConnect(@Body paypalCode: PaypalCode?): Single<PaymentMode>

    @GET("me/referral")
    fun getReferral(): Single<Referral>

    /**
     * revive_all has no parameters, while postReviveFriend puts one Int referee id in the path.
     */
    @POST("me/referral/referees/revive_all")
    fun postReviveAllFriends(): Completable

    @POST("me/referral/referees/{referee_id}/revive")
    fun postReviveFriend(@Path("referee_id") refereeId: Int): Completable

    @POST("me/feedbacks")
    fun postFeedback(@Body feedback: Feedback?): Completable
}
