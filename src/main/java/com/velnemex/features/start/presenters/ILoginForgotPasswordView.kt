/*
 * View contract for the password reset screen: toggling reset, showing format errors and showing
 * success.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface ILoginForgotPasswordView : IView, ILoadableView, IErrorView {
    fun showSuccess()
    fun enablePasswordReset(isEnabled: Boolean)
    fun showInvalidEmailFormat()
}
