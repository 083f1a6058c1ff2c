/*
 * Contract for a password reset screen, adding submit toggling, email format error display and
 * email prefill to the shared contracts.
 */
package com.velnemex.features.preferences.iviews

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface ForgotPasswordView : IView, ILoadableView, IErrorView {

    fun showResetPasswordSuccess()
    fun enableSubmit(enable: Boolean)
    fun hideInvalidEmailFormatError()
    fun showInvalidEmailFormatError()
    /**
     * The email is nullable, so implementations must handle having no value to prefill.
     */
    fun setDefaultEmail(email: String?)
}
