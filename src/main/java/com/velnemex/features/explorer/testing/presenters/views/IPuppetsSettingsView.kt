/*
 * Declares the puppet settings view, which can also show errors, navigate back and show a dialog
 * about admin being mandatory.
 */
package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract
import com.velnemex.ui.shared.contract.ErrorViewContract

interface IPuppetsSettingsView : MenuViewContract, ErrorViewContract {
    fun goToBack()
    fun showAdminMandatoryDialog()
}
