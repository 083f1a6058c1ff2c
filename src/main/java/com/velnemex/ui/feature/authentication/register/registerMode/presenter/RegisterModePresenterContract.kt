/*
 * Actions a registration-mode presenter handles: choosing email or Facebook, and choosing email
 * after Facebook failed.
 */
package com.velnemex.ui.feature.authentication.register.registerMode.presenter

import com.velnemex.ui.shared.base.BasePresenterContract

interface RegisterModePresenterContract : BasePresenterContract {

    fun onRegisterWithFacebookClicked()

    fun onRegisterWithEmailClicked()

    fun onRegisterWithEmailAfterFacebookFailedClicked()

}
