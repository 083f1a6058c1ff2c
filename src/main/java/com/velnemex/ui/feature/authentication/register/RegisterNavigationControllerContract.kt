/*
 * Lists the registration screens a navigation controller must be able to show, plus error
 * reporting and the two finishing results: account created and account already exists.
 */
package com.velnemex.ui.feature.authentication.register

interface RegisterNavigationControllerContract {
    fun showRegisterChoice(addToBackstack: Boolean = true)
    fun showRegisterCredentials(addToBackstack: Boolean = true)
    fun showNewsletterChoice(addToBackstack: Boolean = true)
    fun showRegisterCountry()
    fun showRegisterPostalCode()
    fun showError(throwable: Throwable, info: String?)
    fun finishWithAccountCreatedResult()
    fun finishWithAccountAlreadyExistsResult()
}
