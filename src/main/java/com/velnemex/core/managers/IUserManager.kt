/*
 * Declares user account operations as RxJava sources: Single for calls that return data, such as
 * the updated UserInfo or PaymentMode, and Completable for calls that report only success or
 * failure, such as password and email changes. The jwt property is also a Single, so it yields a
 * deferred source rather than a plain string; isUserInfoCompleted is the one synchronous check.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.user.NewsletterStatus
import com.velnemex.core.models.entities.user.OnlineCashbackMetaData
import com.velnemex.data.model.api.UserInfo
import com.velnemex.data.model.api.PaymentMode
import io.reactivex.Completable
import io.reactivex.Single

interface IUserManager {
    val jwt: Single<String>

    fun updateUserWithFacebook(facebookToken: String): Single<UserInfo>

    fun deleteUserFromFacebook(): Single<UserInfo>

    fun getOnlineCashbackOnBoarded(): Single<Boolean>

    fun getOnlineCashbackMetaData(): Single<OnlineCashbackMetaData>

    fun updateUserProfile(userInfo: UserInfo): Single<UserInfo>

    fun updatePassword(oldPassword: String, newPassword: String, newPasswordConfirmation: String): Completable

    fun updateEmail(email: String, password: String): Completable

    fun updatePaymentMode(paymentMode: PaymentMode): Single<PaymentMode>

    fun checkPaymentMode(paymentMode: PaymentMode): Completable

    fun updateNewsletterStatus(newsletterStatus: NewsletterStatus): Single<UserInfo>

    fun isUserInfoCompleted(): Boolean
}
