/*
 * Lists the screen calls the presenter can make: a format error, enabling the reset button, and
 * success, plus the inherited loading and error calls.
 */
package com.velnemex.ui.feature.authentication.forgotPassword.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface LoginForgotPasswordViewContract : ViewContract, LoadableViewContract, ErrorViewContract {
    fun showInvalidEmailFormat()
    fun enablePasswordReset(isEnabled: Boolean)
    fun showSuccess()
}
