/*
 * View contract for the email login screen: loading, error display, input validation feedback and
 * navigation outcomes.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface ILoginEmailView : ILoadableView, IView, IErrorView {
    fun hideSoftKeyboard()
    /**
     * Toggles the login button, letting the presenter block submission until input is acceptable.
     */
    fun enableLogin(isEnabled: Boolean)
    fun displayDefaultEmail(defaultEmail: String)
    fun showWrongPasswordError()
    fun showPasswordMalformattedError()
    fun showEmailMalformattedError()
    /**
     * Receives the typed email so the forgotten-password step can start prefilled.
     */
    fun goToForgottenPassword(email: String)
    fun finishWithSuccess()
    fun showFastLogin()
}
