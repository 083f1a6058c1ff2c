/*
 * Declares the navigation actions a host supplies to login screens, from email login to finishing
 * or newsletter choice.
 */
package com.velnemex.features.start.listener

interface ILoginNavigationController {
    fun showLoginEmail(addToBackStack: Boolean)
    fun goToForgottenPassword(email: String)
    fun finishWithSuccess()
    fun finishWithInvalidFacebookAccountResult()
    fun goToNewsletterChoice(facebookToken: String)
}
