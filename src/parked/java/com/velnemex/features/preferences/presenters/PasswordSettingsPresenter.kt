/*
 * Drives the password change screen. It caches the latest old and new field values only to enable
 * submit while both are non-empty. On submit it checks the values passed in against the legacy and
 * new password rules, highlights each failing field and shows one banner. If both pass, it asks
 * the user manager to update the password and navigates back on success. A separate action opens
 * the forgot password screen.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.isValidLegacyPassword
import com.velnemex.extensions.isValidNewPassword
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.navigators.PasswordSettingsNavigator
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PasswordSettingsPresenter(
        view: PasswordSettingsView,
        private val navigator: PasswordSettingsNavigator,
        private val userManager: IUserManager,
        private val schedulerProvider: ISchedulerProvider
) : BasePresenter<PasswordSettingsView>() {

    init {
        mView = view
    }

    /**
     * These caches feed only isSubmitEnabled; onSubmitClicked validates its own parameters, which
     * shadow these fields by name.
     */
    private var oldPasswordFieldValue = ""
    private var newPasswordFieldValue = ""

    /**
     * Each edit stores the value, recomputes submit from both caches and clears that field's
     * highlight, so a field stays unmarked until the next submit.
     */
    fun oldPasswordUpdated(password: String) {
        oldPasswordFieldValue = password

        handleSubmitEnable()
        mView.unhighlightOldPassword()
    }

    fun newPasswordUpdated(password: String) {
        newPasswordFieldValue = password

        handleSubmitEnable()
        mView.unhighlightNewPassword()
    }

    private fun handleSubmitEnable() {
        if (isSubmitEnabled()) mView.enableSubmit() else mView.disableSubmit()
    }

    private fun isSubmitEnabled(): Boolean {
        return oldPasswordFieldValue.isNotEmpty() && newPasswordFieldValue.isNotEmpty()
    }

    /**
     * Both fields are checked and highlighted independently, but only one banner appears, and the
     * old password takes priority. For example, if both values are invalid, both fields are
     * highlighted and the banner shows common_error_format_password_label. If only the new one
     * fails, only it is highlighted and the banner shows
     * change_password_error_invalid_format_password.
     */
    fun onSubmitClicked(oldPasswordFieldValue: String, newPasswordFieldValue: String) {
        val isOldPasswordInvalid = !oldPasswordFieldValue.isValidLegacyPassword()
        val isNewPasswordInvalid = !newPasswordFieldValue.isValidNewPassword()

        if (isOldPasswordInvalid) {
            mView.highlightOldPassword()
        }

        if (isNewPasswordInvalid) {
            mView.highlightNewPassword()
        }

        when {
            isOldPasswordInvalid -> mView.showInvalidFormatBanner(R.string.common_error_format_password_label)
            isNewPasswordInvalid -> mView.showInvalidFormatBanner(R.string.change_password_error_invalid_format_password)
            else -> resetPassword(oldPasswordFieldValue, newPasswordFieldValue)
        }
    }

    private fun resetPassword(oldPasswordFieldValue: String, newPasswordFieldValue: String) {
        // The new password is passed as both the second and third arguments of updatePassword.
        // Loading and the update follow the same scheduler pattern as the forgot password flow:
        // only a RetrofitException becomes an error state, other errors are rethrown, and
        // completion navigates back.
        Completable.fromAction { mView.showLoadingState() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .andThen(userManager.updatePassword(oldPasswordFieldValue, newPasswordFieldValue, newPasswordFieldValue))
                .observeOn(schedulerProvider.ui())
                .doFinally { mView.hideLoadingState() }
                .subscribeBy(
                        onError = {
                            when (it) {
                                is RetrofitException -> mView.showErrorState(it)
                                else -> throw it
                            }
                        },
                        onComplete = {
                            navigator.goToBack()
                        }
                )
                .addTo(mCompositeDisposableUI)
    }

    fun onForgotPasswordClicked() {
        navigator.goToForgotPassword()
    }

}
