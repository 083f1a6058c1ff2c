/*
 * Callbacks the presenter uses to drive the reset screen: field prefill, email-format error
 * toggling, submit enabling, success display and exit, alongside the shared loader and error
 * contracts.
 */
package com.velnemex.ui.feature.profile.personalInformation.forgotPassword.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface ForgotPasswordViewContract : ViewContract, LoadableViewContract, ErrorViewContract {
    fun setDefaultEmail(email: String)
    fun backToSettings()
    fun hideInvalidEmailFormatError()
    fun showInvalidEmailFormatError()
    fun showResetPasswordSuccess()
    fun enableSubmit(enable: Boolean)
}
