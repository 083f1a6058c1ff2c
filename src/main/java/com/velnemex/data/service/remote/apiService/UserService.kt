/*
 * Sends account, profile, payment, referral, validation, registration, market and survey requests
 * to one of three routers and hands the resulting Single or Completable back to the caller, who
 * subscribes to it. Methods on the user's own account go through userRouter. Pre-login checks,
 * registration, market lookup and password reset go through unauthenticatedRouter, and surveys
 * come from unauthenticatedCDNRouter. Most methods pass their arguments straight through, some
 * after wrapping them in a request body. Only getMarket reshapes a result and only getSurvey
 * rewrites errors. No state is kept between calls, so the methods can be called in any order.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.Feedback
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentModePost
import com.velnemex.data.model.api.PaypalCode
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.Referral
import com.velnemex.data.model.api.Survey
import com.velnemex.data.model.api.UpdateEmailBody
import com.velnemex.data.model.api.UpdatePasswordBody
import com.velnemex.data.model.api.UpdateUserProfileRequest
import com.velnemex.data.model.api.UserAccount
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.api.UserValidation
import com.velnemex.data.model.api.UsersValidation
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.model.exception.SurveyNoQuestionsException
import com.velnemex.data.model.exception.SurveyNotFoundException
import com.velnemex.data.service.remote.router.UnauthenticatedCDNRouter
import com.velnemex.data.service.remote.router.UnauthenticatedRouter
import com.velnemex.data.service.remote.router.UserRouter

import io.reactivex.Completable
import io.reactivex.Single

import org.koin.core.component.KoinComponent

/**
 * Holds only the three routers given at construction and no other field, so each call's outcome
 * depends on its router alone.
 */
class UserService(private val userRouter: UserRouter,
                  private val unauthenticatedRouter: UnauthenticatedRouter,
                  private val unauthenticatedCDNRouter: UnauthenticatedCDNRouter) : UserServiceContract, KoinComponent {

    override fun deactivateAccount(): Completable = userRouter.postDeactivateAccount()

    override fun getProfile(): Single<ProfileAPI> = userRouter.getUserProfile()

    override fun getReferral(): Single<Referral> = userRouter.getReferral()

    /**
     * The raw code is wrapped in a PaypalCode body, and the router's PaymentMode answer is
     * returned unchanged.
     */
    override fun linkToPaypalConnect(code: String): Single<PaymentMode> {
        return userRouter.postLinkToPaypalConnect(PaypalCode(code = code))
    }

    override fun linkUserToFacebookAccount(facebookToken: String): Completable {
        return userRouter.postLinkUserToFacebookAccount(facebookToken = facebookToken)
    }

    override fun reviveAllFriends(): Completable = userRouter.postReviveAllFriends()

    override fun reviveFriend(refereeId: Int): Completable = userRouter.postReviveFriend(refereeId)

    override fun sendFeedBack(feedback: Feedback): Completable = userRouter.postFeedback(feedback)

    override fun unlinkUserFromFacebookAccount(): Completable = userRouter.deleteUserFromFacebookAccount()

    /**
     * Both values travel in one UpdateEmailBody, newEmail first and then password.
     */
    override fun updateEmail(newEmail: String, password: String): Completable {
        val body = UpdateEmailBody(newEmail, password)
        return userRouter.putEmail(body)
    }

    /**
     * The three values are sent together in UpdatePasswordBody; nothing here compares newPassword
     * with its confirmation.
     */
    override fun updatePassword(oldPassword: String, newPassword: String, newPasswordConfirmation: String): Completable {
        val body = UpdatePasswordBody(oldPassword, newPassword, newPasswordConfirmation)
        return userRouter.putPassword(body)
    }

    override fun updatePaymentMode(paymentMode: PaymentModePost): Single<PaymentMode> {
        return userRouter.postPaymentMode(paymentMode)
    }

    override fun updateUserProfile(request: UpdateUserProfileRequest): Single<ProfileAPI> =
        userRouter.putProfile(request)

    override fun checkEmail(email: String): Single<UserValidation> = unauthenticatedRouter.getEmailValidation(email)

    override fun checkFacebookToken(facebookToken: String): Single<UserValidation> {
        return unauthenticatedRouter.getFacebookTokenValidation(facebookToken)
    }

    override fun checkPassword(password: String): Single<UsersValidation> {
        return unauthenticatedRouter.postPasswordValidation(password)
    }

    override fun checkPostalCode(postalCode: String, market: String): Single<UsersValidation> {
        return unauthenticatedRouter.postPostalCodeValidation(postalCode, market)
    }

    override fun getMarket(locale: String, timezoneOffset: String, timezoneName: String):
            Single<MarketItem> {

        // Passes the fixed first argument 5 ahead of the caller's locale and timezone values. It
        // then maps the response's marketCode to countrySymbol and its language to language
        // through MarketItem.from, so callers get a MarketItem and never the raw response.
        return unauthenticatedRouter.getMarket(5, locale,
            timezoneOffset, timezoneName,)
            .map {
                MarketItem.from(
                    countrySymbol = it.marketCode,
                    language = it.language
                )
            }
    }

    override fun registerUser(userInput: UserInput): Single<UserAccount> {
        // Each branch passes the input smart-cast to its own subtype. With no else branch, this
        // when compiles only because these three cases cover every UserInput, so adding a subtype
        // requires a new branch here.
        return when (userInput) {
            is UserInput.EmailRegistration -> unauthenticatedRouter.postRegisterUser(userInput)

            is UserInput.FacebookLogin -> unauthenticatedRouter.postRegisterUser(userInput)

            is UserInput.FacebookRegistration -> unauthenticatedRouter.postRegisterUser(userInput)
        }
    }

    override fun resetPassword(email: String): Completable = unauthenticatedRouter.deletePassword(email)

    /**
     * Turns two failures into survey-specific errors. A survey whose questions list is empty fails
     * with SurveyNoQuestionsException, and a RetrofitException carrying a 404 response becomes
     * SurveyNotFoundException. Because onErrorResumeNext sits after flatMap, it also sees
     * SurveyNoQuestionsException, which is not a RetrofitException and so passes through
     * unchanged, as does every other error.
     */
    override fun getSurvey(offerId: Long, version: String, askedOn: String): Single<Survey> {
        return unauthenticatedCDNRouter.getSurvey(
            offerId = offerId,
            version = version,
            askedOn = askedOn
        )
            .flatMap { survey ->
                if (survey.questions.isEmpty()) Single.error(SurveyNoQuestionsException())
                else Single.just(survey)
            }
            .onErrorResumeNext { error ->
                if(error is RetrofitException && error.response?.code() == 404)
                    // A RetrofitException without a response yields a null code, which is not 404,
                    // so it falls through to the plain rethrow below.
                    return@onErrorResumeNext Single.error(SurveyNotFoundException())
                Single.error(error)
            }
    }
}
