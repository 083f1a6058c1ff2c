package com.velnemex.features.explorer.resources.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

interface IImageCacheSettingsView : IMenuView {

    /**
     * Opens the list view of cached images; takes no arguments.
     */
    fun goToImageCacheListSettings()
}
