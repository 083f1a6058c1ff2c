/*
 * Navigation callbacks that the design settings presenter wires to its menu buttons, extending the
 * shared menu view contract.
 */
package com.velnemex.features.explorer.design.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface IDesignSettingsView : MenuViewContract {

    fun goToLottie()
    fun goToSkeletonsShowcase()
    fun goToPurchasesDashboardShowcase()
    fun goToEmptyShowcase()
    fun goToPurchasesOnlineShowcase()
    fun goToShowcase()
    fun goToNodesTileShowcase()
}
