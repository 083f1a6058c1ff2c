/*
 * Screen navigation and finishing actions that the login fragments ask of their hosting activity.
 */
package com.velnemex.ui.feature.authentication.login

interface LoginNavigationControllerContract {
    fun showLoginEmail(addToBackStack: Boolean)
    fun goToForgottenPassword(email: String)
    fun goToNewsletterChoice(facebookToken: String)
    fun finishWithSuccess()
    fun finishWithInvalidFacebookAccountResult()
}
