/*
 * Declares what an email-login screen must provide to whatever drives it: showing a prefilled
 * address, toggling the login action, leaving for password recovery or on success, showing
 * field-level errors, handling the keyboard, notification permission and fast login. It also
 * inherits loading, generic view and error behaviour from the shared contracts.
 */
package com.velnemex.ui.feature.authentication.login.loginWithMail.view

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface LoginEmailViewContract : LoadableViewContract, ViewContract, ErrorViewContract {

    fun displayDefaultEmail(defaultEmail: String?)

    fun enableLogin(isEnabled: Boolean)

    fun goToForgottenPassword(email: String?)

    fun finishWithSuccess()

    fun showEmailMalformattedError()

    fun showWrongPasswordError()

    /**
     * Unlike the email and wrong-password errors, this one carries its own message as a
     * StringSource.
     */
    fun showPasswordMalformattedError(@StringSourceData errorMessage: StringSource)

    fun hideSoftKeyboard()

    fun checkNotificationPermission()

    fun requestNotificationPermission()

    fun showFastLogin()
}
