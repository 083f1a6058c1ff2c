/*
 * Implements UserPrivateService over one authenticated API client built at construction. When no
 * token is passed, the token is read from the UserStoreContract that Koin resolves, so Koin must
 * already hold that binding before the constructor runs. Most methods hand their arguments
 * straight to the client. The others wrap arguments into request bodies or convert between the
 * core and data model types.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.feed.feedback.Feedback
import com.velnemex.data.model.api.Referral
import com.velnemex.core.models.entities.user.NewsletterStatus
import com.velnemex.core.models.entities.user.OnlineCashbackMetaData
import com.velnemex.data.model.api.PaypalCode
import com.velnemex.core.models.entities.user.UpdateEmailBody
import com.velnemex.core.models.entities.user.UpdatePasswordBody
import com.velnemex.data.model.api.UserInfo
import com.velnemex.core.models.entities.user.UserValidation
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.core.models.entities.user.payment.PaymentModePost
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi
import com.velnemex.data.service.local.database.store.UserStoreContract

import io.reactivex.Completable
import io.reactivex.Single

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UserPrivateServiceImpl(accessToken: String? = null) : UserPrivateService, KoinComponent {
    /**
     * The token is fixed when the instance is built, so a token stored later is not picked up by
     * an existing instance; build a new one to use it.
     */
    private val authenticatedApi =
        VelnemexRestClient.createAuthenticatedApi(
            AuthenticatedApi::class.java,
            accessToken ?: get<UserStoreContract>().accessToken
        )

    override fun getProfile(): Single<UserInfo> = authenticatedApi.getUserProfile()

    override fun linkUserToFacebookAccount(facebookToken: String): Completable =
            authenticatedApi.linkUserToFacebookAccount(facebookToken)

    override fun unlinkUserFromFacebookAccount(): Completable =
            authenticatedApi.unlinkUserFromFacebookAccount()

    override fun updateUserProfile(userInfo: UserInfo): Single<UserInfo> =
            authenticatedApi.updateProfile(userInfo)

    /**
     * Sends a profile update through a freshly constructed UserInfo that sets only the newsletter
     * status. The core enum maps to the data enum by constant name, so valueOf throws
     * IllegalArgumentException if the data enum lacks a constant with the same name.
     */
    override fun updateNewsletterStatus(newsletterStatus: NewsletterStatus): Single<UserInfo> {
        val userInfo = UserInfo().apply { this.newsletterStatus = com.velnemex.data.model.api.NewsletterStatus.valueOf(newsletterStatus.name) }
        return authenticatedApi.updateProfile(userInfo)
    }

    override fun updatePassword(
            oldPassword: String,
            newPassword: String,
            newPasswordConfirmation: String
    ): Completable {
        // The body takes the three strings in the order old, new, confirmation, matching the
        // parameters.
        val updatePasswordBody = UpdatePasswordBody(oldPassword, newPassword, newPasswordConfirmation)
        return authenticatedApi.updatePassword(updatePasswordBody)
    }

    override fun updateEmail(newEmail: String, password: String): Completable {
        val updateEmailBody = UpdateEmailBody(newEmail, password)
        return authenticatedApi.updateEmail(updateEmailBody)
    }

    /**
     * Only paymentType and internalValue are taken from the mode and sent for validation.
     */
    override fun checkPaypalMode(paymentMode: PaymentMode): Single<UserValidation> =
            authenticatedApi.checkPaymentMode(paymentMode.paymentType, paymentMode.internalValue)

    override fun updatePaymentMode(paymentMode: PaymentModePost): Single<PaymentMode> =
            authenticatedApi.updatePaymentMode(paymentMode)

    /**
     * The response's welcomeOffer is copied into the core WelcomeOffer using id, nodeId, imageUrl
     * and description, so only these four fields reach the caller.
     */
    override fun assignWelcomeOffer(code: String): Single<WelcomeOffer> =
            authenticatedApi.assignWelcomeOffer(code).map { it.welcomeOffer.let { offer -> WelcomeOffer(offer.id, offer.nodeId, offer.imageUrl, offer.description) } }

    override fun getReferral(): Single<Referral> = authenticatedApi.getReferral()

    override fun reviveAllFriends(): Completable = authenticatedApi.reviveAllFriends()

    override fun reviveFriend(referee_id: Int): Completable = authenticatedApi.reviveFriend(referee_id)

    override fun sendFeedBack(feedback: Feedback): Completable = authenticatedApi.sendFeedback(feedback)

    override fun getOnlineCashbackMetaData(): Single<OnlineCashbackMetaData> =
            authenticatedApi.getOnlineCashbackMetadata()

    /**
     * Wraps the code in a PaypalCode body rather than sending the bare string.
     */
    override fun linkToPaypalConnect(code: String): Single<PaymentMode> =
            authenticatedApi.linkToPaypalConnect(PaypalCode(code))
}
