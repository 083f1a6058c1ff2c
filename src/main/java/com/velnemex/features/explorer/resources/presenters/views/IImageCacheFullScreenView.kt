/*
 * Screen contract through which a presenter opens a cached image full screen, by path name.
 */
package com.velnemex.features.explorer.resources.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface IImageCacheFullScreenView : MenuViewContract {

    fun goToImageCacheFullScreen(pathName: String)
}
