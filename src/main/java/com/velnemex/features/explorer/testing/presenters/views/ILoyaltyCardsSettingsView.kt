/*
 * Declares what the presenter of the loyalty-card testing screen can ask its view to do: show
 * mocked or real card lists, take a card through check, confirmation and full-screen views, and
 * show alerts, text, a scan or samples.
 */
package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.ui.shared.base.MenuViewContract

interface ILoyaltyCardsSettingsView : MenuViewContract {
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
