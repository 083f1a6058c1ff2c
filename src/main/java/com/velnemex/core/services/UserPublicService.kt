/*
 * Declares the user operations grouped as public: checking a Facebook token, email, password or
 * welcome offer code, registering, resetting a password, and fetching the market, a survey and
 * activity feeds.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.feed.activities.ActivityFeed
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.UsersValidation
import com.velnemex.data.model.api.UserAccount
import com.velnemex.core.models.entities.user.UserInput
import com.velnemex.core.models.entities.user.UserValidation
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Completable
import io.reactivex.Single

interface UserPublicService {
    fun checkFacebookToken(facebookToken: String): Single<UserValidation>
    fun checkWelcomeOfferExistence(code: String): Single<WelcomeOffer>
    fun registerUser(userInput: UserInput): Single<UserAccount>
    fun checkEmail(email: String): Single<UserValidation>
    fun resetPassword(email: String): Completable
    fun checkPassword(password: String): Single<UsersValidation>
    /**
     * The market is chosen from the locale and the time zone, which is given both as an offset
     * string and as a name.
     */
    fun getMarket(locale: String, timezoneOffset: String, timezoneName: String): Single<MarketItem>
    fun getSurvey(offerId: Long, version: String, askedOn: String): Single<Survey>
    /**
     * All three filters are nullable, so a caller may leave any of them unset.
     */
    fun getActivities(offerId: Long?, only: String?, limit: Int?): Single<List<ActivityFeed>>
}
