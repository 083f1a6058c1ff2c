package com.velnemex.ui.feature.profile.personalInformation.changeMail.view

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

/**
 * Calls the presenter makes on its screen: toggle submit, set or clear field error marks, show a
 * format banner, and go back or to forgot password; loading and error display come from the
 * inherited contracts.
 */
interface EmailSettingsViewContract : ViewContract, LoadableViewContract, ErrorViewContract {

    fun enableSubmit()
    fun disableSubmit()

    fun goToBack()
    fun goToForgotPassword()
    fun unhighlightNewEmailField()
    fun unhighlightPasswordEmailField()
    fun highlightNewEmailField()
    fun highlightPasswordField()

    fun showInvalidFormatBanner(bannerMessage: StringSource)
}
