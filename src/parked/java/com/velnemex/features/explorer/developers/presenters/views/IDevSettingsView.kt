/*
 * Menu view for developer settings, adding clipboard copy and install key navigation.
 */
package com.velnemex.features.explorer.developers.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

interface IDevSettingsView : IMenuView {
    fun copyToClipboard(data: String)
    fun goToInstallKey()
}
