package com.velnemex.features.explorer.campaigns.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

/**
 * Extends MenuViewContract with the three campaign settings screens it can open.
 */
interface ICampaignSettingsView : MenuViewContract {
    fun goToNodesValidityCheck()
    fun goToOffersVisibility()
    fun goToSurvey()
}
