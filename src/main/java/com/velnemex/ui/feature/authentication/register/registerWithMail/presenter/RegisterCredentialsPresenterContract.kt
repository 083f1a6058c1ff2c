/*
 * Declares the user actions the registration credentials screen forwards to its presenter: text
 * changes, continue and keyboard actions, legal links, and choices made from the email alerts.
 */
package com.velnemex.ui.feature.authentication.register.registerWithMail.presenter

import com.velnemex.ui.shared.base.BasePresenterContract

interface RegisterCredentialsPresenterContract : BasePresenterContract {

    fun onEmailUpdated(email: String)
    fun onContinueButtonClicked()
    fun onPasswordActionButtonClicked(password: String)
    fun onPasswordUpdated(password: String)
    fun onShowPrivacyPolicyClicked()
    fun onShowTermsOfUseClicked()
    fun onLoginAsExistingUserClicked(email: String)
    fun onRegisterWithSuggestedEmailClicked(suggestedEmail: String)
    fun onRegisterWithEnteredEmailClicked()
}
