/*
 * Screen contract through which a presenter navigates to the image cache list settings.
 */
package com.velnemex.features.explorer.resources.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface IImageCacheSettingsView : MenuViewContract {

    fun goToImageCacheListSettings()
}
