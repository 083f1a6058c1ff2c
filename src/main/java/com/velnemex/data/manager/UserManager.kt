/*
 * Manages the signed-in user's profile and payment setup by calling the remote user service and,
 * on success, writing the result into the local user store. Profile edits first pass an optional
 * postal-code eligibility check. Most profile updates share one helper that replaces the stored
 * user with the server's returned profile. Email, payment-mode and PayPal changes instead edit the
 * stored profile in place and write it back. Password and deactivation calls leave the store
 * unchanged.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.NewsletterStatus
import com.velnemex.data.model.api.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentModePost
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.UpdateUserProfileRequest
import com.velnemex.data.model.exception.EmptyPostalCodeException
import com.velnemex.data.model.exception.InvalidPostalCodeException
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.apiService.UserServiceContract
import com.velnemex.extension.toServerDateString
import com.velnemex.helper.UserFlagHelperContract
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserManager : UserManagerContract,
    PaymentManagerContract,
    KoinComponent {
    /**
     * All three dependencies are resolved lazily through Koin on first access.
     */
    private val userStore by inject<UserStoreContract>()
    private val userService by inject<UserServiceContract>()
    private val userFlagHelper by inject<UserFlagHelperContract>()

    override fun getUser(): ProfileAPI {
        return userStore.user
    }

    override fun isUserInfoCompleted(): Boolean {
        // Comparing with true makes a null completion flag count as not completed.
        return userStore.user.isCompleted == true
    }

    override fun updateUserProfile(userProfile: UpdateUserProfile): Completable {
        // The postal-code check must complete without error before the update runs; any error it
        // emits ends the chain without contacting the profile endpoint.
        return checkPostalCode(userProfile.postalCode)
            .andThen(
                Completable.defer {
                    updateUserProfileNetwork(
                        UpdateUserProfileRequest(
                            firstName = userProfile.firstName,
                            lastName = userProfile.lastName,
                            postalCode = userProfile.postalCode,
                            bornOnString = userProfile.bornOn.toServerDateString(),
                            genderString = userProfile.gender.getServerName()
                        )
                    )
                }
            )
    }

    override fun updateNewsletter(newsletterStatus: NewsletterStatus): Completable {
        // defer postpones building the request and invoking the service until subscription.
        return Completable.defer {
            updateUserProfileNetwork(
                UpdateUserProfileRequest(newsletterStatus = newsletterStatus)
            )
        }
    }

    override fun updateLanguage(preferredLanguage: String): Completable {
        // Not wrapped in defer, so userService.updateUserProfile is invoked as soon as this method
        // runs rather than on subscription.
        return updateUserProfileNetwork(
            UpdateUserProfileRequest(preferredLanguageKey = preferredLanguage)
        )
    }

    override fun updateEmail(
        email: String,
        password: String
    ): Completable {
        return userService.updateEmail(email, password)
            .doOnComplete {
                // The new email is stored only after the server confirms; apply mutates the stored
                // profile and the reassignment hands it back to the store.
                userStore.user = userStore.user.apply {
                    this.email = email
                }
            }
    }

    override fun updatePassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    ): Completable {
        return userService.updatePassword(oldPassword, newPassword, newPasswordConfirmation)
    }

    override fun updateUserWithFacebook(facebookToken: String): Single<ProfileAPI> {
        // Linking must complete before the profile is fetched, and the fetched profile replaces
        // the stored user.
        return userService.linkUserToFacebookAccount(facebookToken)
            .andThen(userService.getProfile())
            .doOnSuccess { profileApi ->
                userStore.user = profileApi
            }
    }

    override fun deleteUserFromFacebook(): Single<ProfileAPI> {
        return userService.unlinkUserFromFacebookAccount()
            .andThen(userService.getProfile())
            .doOnSuccess { profileAPI ->
                userStore.user = profileAPI
            }
    }

    override fun deactivateAccount(): Completable {
        return userService.deactivateAccount()
    }

    private fun checkPostalCode(postalCode: String?): Completable {
        // With the flag off, any postal code passes, including null.
        if (!userFlagHelper.isMandatoryPostalCodeEnabled()) return Completable.complete()
        // Null or empty input fails locally, without a network call.
        if (postalCode.isNullOrEmpty()) return Completable.error(EmptyPostalCodeException())
        // Eligibility is checked against the stored user's market, passing an empty string when
        // the market is null.
        return userService.checkPostalCode(postalCode, userStore.user.market.orEmpty())
            .flatMapCompletable { isEligible ->
                if (!isEligible.eligible) {
                    Completable.error(InvalidPostalCodeException())
                } else {
                    Completable.complete()
                }
            }
    }

    private fun updateUserProfileNetwork(request: UpdateUserProfileRequest): Completable {
        // doOnSuccess stores the server's profile before ignoreElement discards it, so callers see
        // only completion or error.
        return userService.updateUserProfile(request)
            .doOnSuccess { profileApi ->
                userStore.user = profileApi
            }.ignoreElement()
    }

    override fun updatePaymentMode(paymentMode: PaymentMode): Single<PaymentMode> {
        return userService.updatePaymentMode(
            PaymentModePost(
                paymentMode.paymentType!!,
                paymentMode.internalValue,
                if (paymentMode.paymentKind == PaymentKind.VENMO) paymentMode.internalValue else null
            )
        )
            .doOnSuccess {
                // The payment mode returned by the server, not the one passed in, is stored on the
                // profile.
                userStore.user = userStore.user.apply {
                    this.paymentMode = it
                }
            }
    }

    /**
     * The return type is inferred from the service call; on success the emitted value becomes the
     * stored profile's payment mode.
     */
    override fun linkToPaypalConnect(code: String) = userService.linkToPaypalConnect(code)
        .doOnSuccess {
            userStore.user = userStore.user.apply {
                paymentMode = it
            }
        }
}
