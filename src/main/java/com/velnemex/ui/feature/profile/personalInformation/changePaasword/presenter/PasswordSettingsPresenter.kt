/*
 * Drives a change-password screen. Typed field values toggle the submit button. On submit, the old
 * password is checked with the legacy validator, then the new one with the current validator, and
 * only if both pass is the update sent through the user manager. A failed check highlights the
 * field and shows a format banner only for PasswordInvalid. The update runs as an Rx chain whose
 * loader, error and navigation calls arrive on the UI scheduler, and whose subscription is added
 * to the presenter's composite disposable.
 */
package com.velnemex.ui.feature.profile.personalInformation.changePaasword.presenter

import com.velnemex.core.exception.CoreException
import com.velnemex.core.password.LegacyPasswordValidator
import com.velnemex.core.password.PasswordValidator
import com.velnemex.core.usecase.password.PasswordValidatorUseCase
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extension.toStringSource
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.personalInformation.changePaasword.view.PasswordSettingsViewContract
import com.velnemex.ui.shared.base.BasePresenter

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PasswordSettingsPresenter(
    view: PasswordSettingsViewContract,
    private val userManager: UserManagerContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract,
    private val passwordValidatorUseCase: PasswordValidatorUseCase
) : BasePresenter<PasswordSettingsViewContract>(view) {

    /**
     * These mirror the fields only to decide whether submit is enabled; submission uses the values
     * passed to onSubmitClicked instead.
     */
    private var oldPasswordFieldValue = ""
    private var newPasswordFieldValue = ""

    fun oldPasswordUpdated(password: String) {
        oldPasswordFieldValue = password
        handleSubmitEnable()
        view.unhighlightOldPassword()
    }

    fun newPasswordUpdated(password: String) {
        newPasswordFieldValue = password
        handleSubmitEnable()
        view.unhighlightNewPassword()
    }

    /**
     * Submit is enabled only when both fields are non-empty; for example, old "abc" with new ""
     * disables it.
     */
    private fun handleSubmitEnable() = if (isSubmitEnabled()) {
        view.enableSubmit()
    } else {
        view.disableSubmit()
    }

    private fun isSubmitEnabled(): Boolean {
        return oldPasswordFieldValue.isNotEmpty() && newPasswordFieldValue.isNotEmpty()
    }

    /**
     * Any failure highlights the field, but only CoreException.PasswordInvalid also shows a
     * banner; other exception types just highlight.
     */
    internal fun handleOldPasswordNotValid(failure: CoreException) {
        view.highlightOldPassword()
        if (failure is CoreException.PasswordInvalid) {
            view.showInvalidFormatBanner(failure.toStringSource())
        }
    }

    internal fun handleNewPasswordNotValid(failure: CoreException) {
        view.highlightNewPassword()
        if (failure is CoreException.PasswordInvalid) {
            view.showInvalidFormatBanner(failure.toStringSource())
        }
    }

    internal fun checkNewPasswordValidation(
        oldPasswordFieldValue: String,
        newPasswordFieldValue: String
    ) {
        // This step is reached only after the old password passed, and on success it hands the
        // same pair to resetPassword.
        passwordValidatorUseCase(PasswordValidator(newPasswordFieldValue), coroutineScope) {
            it.fold(::handleNewPasswordNotValid) { resetPassword(oldPasswordFieldValue, newPasswordFieldValue) }
        }
    }

    fun onSubmitClicked(oldPasswordFieldValue: String, newPasswordFieldValue: String) {
        trackingHelper.logEvent(TrackingEventType.Action.Profile.ClickOnSubmitNewPassword)
        // The chain stops at the first failed check, so no update request is made unless both
        // passwords validate.
        passwordValidatorUseCase(LegacyPasswordValidator(oldPasswordFieldValue), coroutineScope) {
            it.fold(
                ::handleOldPasswordNotValid
            ) { checkNewPasswordValidation(oldPasswordFieldValue, newPasswordFieldValue) }
        }
    }

    internal fun resetPassword(oldPasswordFieldValue: String, newPasswordFieldValue: String) {
        // showLoader runs on the UI scheduler and the update on IO, then results return to UI;
        // doOnTerminate hides the loader after both completion and error. The new password is
        // passed twice to updatePassword. Only RetrofitException is shown to the user; any other
        // error is rethrown.
        Completable
            .fromAction { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .andThen(
                userManager
                    .updatePassword(
                        oldPasswordFieldValue,
                        newPasswordFieldValue,
                        newPasswordFieldValue
                    )
            )
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = {
                    when (it) {
                        is RetrofitException -> view.showInternalError(it)
                        else -> throw it
                    }
                },
                onComplete = { view.goToBack() }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The tap is logged with the Password origin before navigating.
     */
    fun onForgotPasswordClicked() {
        trackingHelper.logEvent(
            TrackingEventType.Action.Profile.ClickOnForgotPassword(
                TrackingEventType.Action.Profile
                    .ClickOnForgotPassword.Origin.Password
            )
        )
        view.goToForgotPassword()
    }
}
