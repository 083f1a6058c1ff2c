/*
 * Declares the navigation actions a host supplies to registration screens, stepping from choice
 * through email, password, newsletter and country.
 */
package com.velnemex.features.start.listener

interface IRegisterNavigationController {
    fun showRegisterChoice()
    /**
     * Defaults to pushing onto the back stack, so callers pass false only to replace the screen.
     */
    fun showRegisterEmail(addToBackstack: Boolean = true)
    fun showRegisterPassword()
    fun showNewsletterChoice(addToBackstack: Boolean = true)
    fun showRegisterCountry()
    fun finishWithAccountCreatedResult()
    fun finishWithAccountAlreadyExistsResult()
    fun showError(throwable: Throwable, info: String)
}
