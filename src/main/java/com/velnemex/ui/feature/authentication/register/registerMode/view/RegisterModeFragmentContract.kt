/*
 * Lists what the register-mode presenter may call on its view: setting labels, moving to the next
 * registration step, finishing with an account-created result and showing the Facebook failure
 * messages.
 */
package com.velnemex.ui.feature.authentication.register.registerMode.view

import android.app.Activity
import com.velnemex.ui.shared.base.BaseFragmentContract
import com.velnemex.ui.shared.contract.ViewContract

interface RegisterModeFragmentContract : BaseFragmentContract, ViewContract {
    fun configure()

    fun continueToRegisterPostalCode()

    fun continueToCredentials()

    fun continueToNewsletterChoice()

    fun finishWithAccountCreatedResult()

    /**
     * A Fragment's own requireActivity satisfies this member.
     */
    fun requireActivity(): Activity

    fun showFacebookUnavailableAlert()

    fun showUnavailableFacebookProfileMessage()
}
