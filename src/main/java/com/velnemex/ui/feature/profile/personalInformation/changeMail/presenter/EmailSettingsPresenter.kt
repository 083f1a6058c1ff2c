/*
 * Drives the change-email screen. Text watchers push both field values in, and submit stays
 * enabled only while both are non-empty. On submit the email format is checked first. The password
 * then goes through the validator use case on the base presenter's coroutine scope. Only a passing
 * password reaches the RxJava call that updates the email. Failures mark fields or show banners on
 * the view, success navigates back, and forgot password logs a tracking event before navigating.
 */
package com.velnemex.ui.feature.profile.personalInformation.changeMail.presenter

import com.velnemex.R
import com.velnemex.core.exception.CoreException
import com.velnemex.core.password.LegacyPasswordValidator
import com.velnemex.core.usecase.password.PasswordValidatorUseCase
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extension.isValidEmail
import com.velnemex.extension.toStringSource
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.personalInformation.changeMail.view.EmailSettingsViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class EmailSettingsPresenter(
    view: EmailSettingsViewContract,
    private val userManager: UserManagerContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract,
    private val passwordValidatorUseCase: PasswordValidatorUseCase
) : BasePresenter<EmailSettingsViewContract>(view) {

    /**
     * These copies of the field texts feed only the enable rule; submit uses the values the view
     * passes to onSubmitClicked.
     */
    private var emailFieldValue = ""
    private var passwordFieldValue = ""

    fun onNewEmailFieldUpdated(email: String) {
        emailFieldValue = email
        handleSubmitEnable()
        // Editing a field clears any error mark left on it by an earlier submit.
        view.unhighlightNewEmailField()
    }

    fun onPasswordFieldUpdated(password: String) {
        passwordFieldValue = password
        handleSubmitEnable()
        view.unhighlightPasswordEmailField()
    }

    private fun handleSubmitEnable() {
        if (isSubmitEnabled()) {
            view.enableSubmit()
        } else {
            view.disableSubmit()
        }
    }

    /**
     * Only emptiness is tested, so "a" with any password enables submit and is rejected later by
     * the format check in onSubmitClicked.
     */
    private fun isSubmitEnabled(): Boolean {
        return passwordFieldValue.isNotEmpty() && emailFieldValue.isNotEmpty()
    }

    /**
     * Every failure marks the password field, but only PasswordInvalid shows a banner; other
     * CoreException kinds give no message.
     */
    internal fun handlePasswordNotValid(failure: CoreException) {
        view.highlightPasswordField()
        if (failure is CoreException.PasswordInvalid) {
            view.showInvalidFormatBanner(failure.toStringSource())
        }
    }

    fun onSubmitClicked(newEmail: String, password: String) {
        // The email is checked before the password, so a bad email with a bad password reports
        // only the email error.
        if (!newEmail.isValidEmail()) {
            view.highlightNewEmailField()
            view.showInvalidFormatBanner(StringSource.Res(R.string.common_error_format_email_label))
            return
        }
        // The result arrives in the callback; fold sends a failure to handlePasswordNotValid and a
        // success to updateEmail with the same email and password.
        passwordValidatorUseCase(LegacyPasswordValidator(password), coroutineScope) {
            it.fold(
                failureTask = ::handlePasswordNotValid,
                successTask = { updateEmail(newEmail, password) }
            )
        }
    }

    internal fun updateEmail(newEmail: String, password: String) {
        // The loader is shown on the UI scheduler, the update runs on io, and results come back on
        // UI. doOnTerminate hides the loader on both completion and error, and the subscription is
        // added to compositeDisposable.
        Completable.fromAction { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .andThen(userManager.updateEmail(newEmail, password))
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is RetrofitException -> {
                            // Only Retrofit failures are shown to the user; any other error is
                            // rethrown from onError.
                            view.showInternalError(error)
                        }
                        else -> throw error
                    }
                },
                onComplete = {
                    view.goToBack()
                }
            ).addTo(compositeDisposable)
    }

    fun onForgotPasswordClicked() {
        trackingHelper.logEvent(
            TrackingEventType.Action.Profile.ClickOnForgotPassword(
                TrackingEventType.Action.Profile.ClickOnForgotPassword.Origin.Email
            )
        )
        view.goToForgotPassword()
    }
}
