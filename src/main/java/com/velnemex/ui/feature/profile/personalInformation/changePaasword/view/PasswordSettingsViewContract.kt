/*
 * These are the callbacks the presenter uses to drive the password screen, with loading and error
 * handling inherited from the shared contracts.
 */
package com.velnemex.ui.feature.profile.personalInformation.changePaasword.view

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface PasswordSettingsViewContract : ViewContract, LoadableViewContract, ErrorViewContract {

    fun goToBack()
    fun goToForgotPassword()
    /**
     * Each highlight call has a matching unhighlight that clears the field's error state.
     */
    fun highlightNewPassword()
    fun unhighlightNewPassword()
    fun highlightOldPassword()
    fun unhighlightOldPassword()
    fun disableSubmit()
    fun enableSubmit()

    fun showInvalidFormatBanner(@StringSourceData errorMessage: StringSource)
}
