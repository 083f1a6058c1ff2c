package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.features.commons.presenters.IMenuView

internal interface ILoyaltyCardsSettingsView : IMenuView {
    /**
     * Receives the cards to show directly, unlike showRealCase, which takes no list.
     */
    fun showMockCase(mockedList: List<LoyaltyCard>)
    fun showRealCase()
    fun showCheckScreen(loyaltyCard: LoyaltyCardCreation)
    fun showConfirmationScreen()
    fun showCardFullScreen(loyaltyCard: LoyaltyCard)
    fun showCardViewSamples()
    fun showText(text: String)
    fun showLoyaltyProgramListScreen()
    fun showUnknownProgramAlert()
    fun showCancelProcessPopUp()
    fun showScan()
}
