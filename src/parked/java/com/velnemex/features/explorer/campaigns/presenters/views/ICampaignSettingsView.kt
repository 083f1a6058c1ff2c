package com.velnemex.features.explorer.campaigns.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

/**
 * Extends IMenuView with the three campaign settings screens it can open.
 */
interface ICampaignSettingsView : IMenuView {
    fun goToNodesValidityCheck()
    fun goToOffersVisibility()
    fun goToSurvey()
}
