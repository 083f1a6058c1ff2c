/*
 * Declares the profile and account operations UserManager implements, separate from its payment
 * contract. Completable results report only success or failure, while the Facebook link changes
 * emit the refreshed profile.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.NewsletterStatus
import com.velnemex.data.model.api.ProfileAPI
import io.reactivex.Completable
import io.reactivex.Single

interface UserManagerContract {

    /**
     * Declared nullable, although UserManager returns the stored profile as non-null.
     */
    fun getUser(): ProfileAPI?

    fun isUserInfoCompleted(): Boolean

    fun updateUserProfile(userProfile: UpdateUserProfile): Completable

    fun updateNewsletter(newsletterStatus: NewsletterStatus): Completable

    fun updateLanguage(preferredLanguage: String): Completable

    fun updateEmail(
        email: String,
        password: String
    ): Completable

    fun updatePassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    ): Completable

    fun updateUserWithFacebook(facebookToken: String): Single<ProfileAPI>

    fun deleteUserFromFacebook(): Single<ProfileAPI>

    fun deactivateAccount(): Completable
}
