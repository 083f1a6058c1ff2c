/*
 * View contract for the login mode screen, covering email login, Facebook login outcomes and
 * loading.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface ILoginModeView : ILoadableView, IErrorView, IView {
    fun goToLoginEmail()
    fun logInSuccess()
    /**
     * Carries the Facebook token forward so the newsletter step can complete the login.
     */
    fun goToNewsletterChoice(facebookToken: String)
    fun showInvalidFacebookAccountMessage()
}
