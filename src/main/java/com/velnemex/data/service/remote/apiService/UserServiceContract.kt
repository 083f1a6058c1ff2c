/*
 * Declares the user operations that UserService implements, so holders of this type can call them
 * without knowing which router serves each one. Operations with no result return Completable and
 * the rest return a Single of their model type, so every call is asynchronous through RxJava.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.Feedback
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentModePost
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.Referral
import com.velnemex.data.model.api.Survey
import com.velnemex.data.model.api.UpdateUserProfileRequest
import com.velnemex.data.model.api.UserAccount
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.api.UserValidation
import com.velnemex.data.model.api.UsersValidation

import io.reactivex.Completable
import io.reactivex.Single

interface UserServiceContract {
    fun deactivateAccount(): Completable
    fun getProfile(): Single<ProfileAPI>
    fun getReferral(): Single<Referral>
    fun linkToPaypalConnect(code: String): Single<PaymentMode>
    fun linkUserToFacebookAccount(facebookToken: String): Completable
    fun reviveAllFriends(): Completable
    fun reviveFriend(refereeId: Int): Completable
    fun sendFeedBack(feedback: Feedback): Completable
    fun unlinkUserFromFacebookAccount(): Completable
    fun updateEmail(newEmail: String, password: String): Completable
    /**
     * All three values are handed over together; whether the new password matches its confirmation
     * is not checked by UserService.
     */
    fun updatePassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirmation: String,
    ): Completable

    fun updatePaymentMode(paymentMode: PaymentModePost): Single<PaymentMode>
    fun updateUserProfile(request: UpdateUserProfileRequest): Single<ProfileAPI>
    fun checkEmail(email: String): Single<UserValidation>
    fun checkFacebookToken(facebookToken: String): Single<UserValidation>
    fun checkPassword(password: String): Single<UsersValidation>
    fun checkPostalCode(postalCode: String, market: String): Single<UsersValidation>
    /**
     * Accepts any kind of UserInput; UserService needs one branch per subtype to route it.
     */
    fun registerUser(userInput: UserInput): Single<UserAccount>
    /**
     * Yields a MarketItem built from the server's market code and language, not the raw server
     * response.
     */
    fun getMarket(locale: String, timezoneOffset: String, timezoneName: String): Single<MarketItem>
    fun resetPassword(email: String): Completable
    /**
     * Besides transport errors, UserService fails this with SurveyNoQuestionsException for an
     * empty survey or SurveyNotFoundException for a 404.
     */
    fun getSurvey(offerId: Long, version: String, askedOn: String): Single<Survey>
}
