/*
 * Declares the account operations a user runs through their own access token: profile and
 * newsletter, Facebook link, password and email changes, payment mode, welcome offer, referral,
 * feedback and cashback metadata. Calls that return data use Single, and calls whose only outcome
 * is success or failure use Completable.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.feed.feedback.Feedback
import com.velnemex.data.model.api.Referral
import com.velnemex.core.models.entities.user.NewsletterStatus
import com.velnemex.core.models.entities.user.OnlineCashbackMetaData
import com.velnemex.data.model.api.UserInfo
import com.velnemex.core.models.entities.user.UserValidation
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.core.models.entities.user.payment.PaymentModePost

import io.reactivex.Completable
import io.reactivex.Single

interface UserPrivateService {
    fun getProfile(): Single<UserInfo>
    fun linkUserToFacebookAccount(facebookToken: String): Completable
    fun unlinkUserFromFacebookAccount(): Completable
    fun updateUserProfile(userInfo: UserInfo): Single<UserInfo>
    fun updateNewsletterStatus(newsletterStatus: NewsletterStatus): Single<UserInfo>
    /**
     * The new password is taken twice, so its confirmation can be sent to the server alongside it.
     */
    fun updatePassword(oldPassword: String, newPassword: String, newPasswordConfirmation: String): Completable
    fun updateEmail(newEmail: String, password: String): Completable
    /**
     * Validates a payment mode before it is saved; the implementation sends only its paymentType
     * and internalValue.
     */
    fun checkPaypalMode(paymentMode: PaymentMode): Single<UserValidation>
    fun updatePaymentMode(paymentMode: PaymentModePost): Single<PaymentMode>
    fun assignWelcomeOffer(code: String): Single<WelcomeOffer>
    fun getReferral(): Single<Referral>
    fun reviveAllFriends(): Completable
    /**
     * The id names one referee to revive, while reviveAllFriends covers every referee at once.
     */
    fun reviveFriend(referee_id: Int): Completable
    fun sendFeedBack(feedback: Feedback): Completable
    fun getOnlineCashbackMetaData(): Single<OnlineCashbackMetaData>
    fun linkToPaypalConnect(code: String): Single<PaymentMode>
}
