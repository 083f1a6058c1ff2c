package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IMenuView

/**
 * Also an error view, so this screen can report failures itself.
 */
internal interface IPuppetsSettingsView : IMenuView, IErrorView {
    fun goToBack()
    fun showAdminMandatoryDialog()
}
