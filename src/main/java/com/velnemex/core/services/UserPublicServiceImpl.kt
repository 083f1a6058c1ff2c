/*
 * Implements UserPublicService by forwarding each call to the unauthenticated Retrofit API. Only
 * the welcome-offer and market calls reshape the answer. Every method returns the API's Single or
 * Completable with no scheduler, retry or error mapping added. The caller therefore picks the
 * threads and receives network errors as they come.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.feed.activities.ActivityFeed
import com.velnemex.core.models.entities.user.UserInput
import com.velnemex.core.models.entities.user.UserValidation
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.UnauthenticatedApi
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.UserAccount
import com.velnemex.data.model.api.UsersValidation
import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The user calls that need no session, over the unauthenticated API.
 */
class UserPublicServiceImpl : UserPublicService {
    /**
     * Created once, when the service is constructed, and shared by all of its calls.
     */
    private val unauthenticatedApi = VelnemexRestClient.createUnauthenticatedApi(UnauthenticatedApi::class.java)

    override fun checkFacebookToken(facebookToken: String): Single<UserValidation> =
            unauthenticatedApi.checkFacebookToken(facebookToken)

    /**
     * Only the welcomeOffer field of the response is passed on; the rest of the body is dropped.
     */
    override fun checkWelcomeOfferExistence(code: String): Single<WelcomeOffer> =
            unauthenticatedApi.checkWelcomeOfferExistence(code).map { it.welcomeOffer }

    override fun registerUser(userInput: UserInput): Single<UserAccount> = unauthenticatedApi.register(userInput)

    override fun checkEmail(email: String): Single<UserValidation> = unauthenticatedApi.checkEmail(email)

    override fun resetPassword(email: String): Completable = unauthenticatedApi.resetPassword(email)

    override fun checkPassword(password: String): Single<UsersValidation> = unauthenticatedApi.checkPassword(password)

    // Only the market code and language of the answer are kept.
    override fun getMarket(locale: String, timezoneOffset: String, timezoneName: String): Single<MarketItem> =
            unauthenticatedApi.getMarket(locale, timezoneOffset, timezoneName)
                    .map { MarketItem.from(it.marketCode, it.language) }

    override fun getSurvey(offerId: Long, version: String, askedOn: String): Single<Survey> =
            unauthenticatedApi.getSurvey(offerId, version, askedOn)

    /**
     * The nullable filters are passed to the API unchanged, null included.
     */
    override fun getActivities(offerId: Long?, only: String?, limit: Int?): Single<List<ActivityFeed>> =
            unauthenticatedApi.getActivities(offerId, only, limit)
}
