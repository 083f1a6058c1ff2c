package com.velnemex.features.explorer.onlineretail.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

/**
 * View side of the online retail testing screen, extending IMenuView.
 */
interface IOnlineRetailTestingView : IMenuView {

    fun showEditBrowserUrl()

    fun copyUrl(url: String)

    fun openBrowser(url: String)

    fun showMessage(msg: String)

    fun showSwitchSample()

    fun showRetailModeSwitchViewSample()
}
