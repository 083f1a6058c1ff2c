/*
 * Backs the change-email form. Each field edit stores the text, re-evaluates whether submit is
 * allowed and clears that field's highlight. On submit it checks the format of the new email and
 * the password, highlights any bad field and shows one banner. Only when both checks pass does it
 * send the change through the user manager, and it navigates back when that completes.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.isValidEmail
import com.velnemex.extensions.isValidLegacyPassword
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.navigators.EmailSettingsNavigator
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class EmailSettingsPresenter(view: EmailSettingsView,
                             private val navigator: EmailSettingsNavigator,
                             private val userManager: IUserManager,
                             private val schedulerProvider: ISchedulerProvider) : BasePresenter<EmailSettingsView>() {

    // region PROPERTIES
    private var emailFieldValue = ""
    /**
     * Latest field texts, used only to decide whether submit is enabled; submission uses the
     * arguments passed to onSubmitClicked instead.
     */
    private var passwordFieldValue = ""
    // endregion

    // region IMPLEMENTATION
    init {
        mView = view
    }
    // endregion

    // region EDIT EMAIL
    fun onNewEmailFieldUpdated(email: String) {
        emailFieldValue = email
        handleSubmitEnable()
        mView.unhighlightNewEmailField()
    }

    fun onPasswordFieldUpdated(password: String) {
        passwordFieldValue = password
        handleSubmitEnable()
        mView.unhighlightPasswordEmailField()
    }

    private fun handleSubmitEnable() {
        if (isSubmitEnabled()) mView.enableSubmit()
        else mView.disableSubmit()
    }

    private fun isSubmitEnabled(): Boolean {
        // Only emptiness is checked here; format rules apply only on submit.
        return passwordFieldValue.isNotEmpty() && emailFieldValue.isNotEmpty()
    }

    fun onSubmitClicked(newEmail: String, password: String) {
        val isEmailInvalid = !newEmail.isValidEmail()
        val isPasswordInvalid = !password.isValidLegacyPassword()

        // Both fields can be highlighted at once, but the when below shows a single banner with
        // email taking priority: if both are invalid, only the email format message appears.
        if (isEmailInvalid) mView.highlightNewEmailField()
        if (isPasswordInvalid) mView.highlightPasswordField()

        when {
            isEmailInvalid -> mView.showInvalidFormatBanner(R.string.common_error_format_email_label)
            isPasswordInvalid -> mView.showInvalidFormatBanner(R.string.common_error_format_password_label)
            else -> this.updateEmail(newEmail, password)
        }
    }

    private fun updateEmail(newEmail: String, password: String) {
        // Loading is shown on the UI scheduler, the email update runs on io, and the outcome is
        // handled on UI; hideLoadingState runs after both success and error.
        Completable.fromAction {
            mView.showLoadingState()
        }.subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .andThen(userManager.updateEmail(newEmail, password))
                .observeOn(schedulerProvider.ui())
                .doFinally {
                    mView.hideLoadingState()
                }
                .subscribeBy(
                        onError = {
                            if (it is RetrofitException) {
                                // A Retrofit error is shown in the error state and the screen
                                // stays open; other errors are rethrown, and only a completed
                                // update navigates back.
                                mView.showErrorState(it)
                            } else {
                                throw it
                            }
                        },
                        onComplete = {
                            navigator.goToBack()
                        }
                ).addTo(mCompositeDisposableUI)
    }
    // endregion

    // region FORGOT PASSWORD
    fun onForgotPasswordClicked() {
        navigator.goToForgotPassword()
    }
    // endregion
}
