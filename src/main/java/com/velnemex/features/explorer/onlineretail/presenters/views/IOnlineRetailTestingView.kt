package com.velnemex.features.explorer.onlineretail.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

/**
 * View side of the online retail testing screen, extending MenuViewContract.
 */
interface IOnlineRetailTestingView : MenuViewContract {

    fun showEditBrowserUrl()

    fun copyUrl(url: String)

    fun openBrowser(url: String)

    fun showMessage(msg: String)

    fun showSwitchSample()

    fun showRetailModeSwitchViewSample()
}
