package com.velnemex.features.explorer.resources.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

interface IImageCacheFullScreenView : IMenuView {

    /**
     * pathName identifies which cached image the full-screen view opens.
     */
    fun goToImageCacheFullScreen(pathName: String)
}
