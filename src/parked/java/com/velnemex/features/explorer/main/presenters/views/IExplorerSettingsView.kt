/*
 * Menu view contract with one navigation method for each explorer section that implementations can
 * open.
 */
package com.velnemex.features.explorer.main.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

interface IExplorerSettingsView: IMenuView {

    fun goToSdkAdmin()

    fun goToOffers()

    fun goToOnlineRetail()

    fun goToResources()

    fun goToDesign()

    fun goToTesting()

    fun goToDev()

}
