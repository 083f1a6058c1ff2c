/*
 * Declares what the credentials registration screen offers its caller: reading and setting the
 * next button's state, showing password-requirement progress, raising email, password and
 * existing-account alerts, and moving on to postal code, newsletter choice or a web view.
 */
package com.velnemex.ui.feature.authentication.register.registerWithMail.view

import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.ui.shared.base.BaseFragmentContract
import com.velnemex.ui.shared.contract.ViewContract

interface RegisterCredentialsFragmentContract : ViewContract, BaseFragmentContract {

    fun configure()

    fun isNextButtonEnabled(): Boolean

    fun updateNextButtonState(isEnabled: Boolean)

    fun updateRequirementsState(requirements: PasswordRequirementsData)

    fun showInvalidEmailAlert()

    fun showInvalidPasswordAlert(message: String?)

    fun showSuggestedEmailAlert(suggestedEmail: String)

    fun showUserAlreadyExistsAlert(email: String)

    fun continueToRegisterPostalCode()

    fun continueToNewsletterChoice()

    fun launchWebView(configuration: WebViewConfiguration)

    /**
     * Each flag is true while the password still lacks that requirement; the fields are var, so a
     * passed instance can still be changed.
     */
    data class PasswordRequirementsData(
        var missingMinimumCharacters: Boolean,
        var missingLowercaseLetter: Boolean,
        var missingUppercaseLetter: Boolean,
        var missingNumericDigit: Boolean,
        var missingSpecialCharacter: Boolean
    )
}
