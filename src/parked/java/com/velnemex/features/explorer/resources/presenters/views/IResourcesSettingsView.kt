package com.velnemex.features.explorer.resources.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

interface IResourcesSettingsView: IMenuView {

    /**
     * Entry point from the resources settings to the cache screens.
     */
    fun goToCache()

}
