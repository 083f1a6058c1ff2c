/*
 * Declares what the login mode presenter can ask of its view: navigation after an email or
 * Facebook choice, Facebook error alerts, and the two-step notification permission check.
 */
package com.velnemex.ui.feature.authentication.login.loginMode.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface LoginModeViewContract : LoadableViewContract, ErrorViewContract, ViewContract {
    fun goToNewsletterChoice(facebookToken: String)
    fun goToLoginEmail()
    fun logInSuccess()
    fun showInvalidFacebookAccountMessage()
    fun showUnavailableFacebookProfileMessage()

    fun checkNotificationPermission()
    fun requestNotificationPermission()
}
