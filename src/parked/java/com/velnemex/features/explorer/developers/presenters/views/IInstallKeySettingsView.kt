/*
 * Menu and error view for install key settings that confirms fake key switching and goes to start
 * home.
 */
package com.velnemex.features.explorer.developers.presenters.views

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IMenuView

interface IInstallKeySettingsView : IMenuView, IErrorView {
    fun askSwitchFakeInstallKeyConfirmation(isSwitched: Boolean)
    fun goToStartHome()
}
