package com.velnemex.features.explorer.design.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

/**
 * Navigation targets called by the design settings menu buttons.
 */
interface IDesignSettingsView : IMenuView {

    fun goToLottie()
    fun goToSkeletonsShowcase()
    fun goToPurchasesDashboardShowcase()
    fun goToEmptyShowcase()
    fun goToPurchasesOnlineShowcase()
    fun goToShowcase()
    fun goToNodesTileShowcase()
}
