/*
 * Describes the settings screen: it shows profile rows, offers a market switch from the current
 * market to a list of others, and confirms logout before restarting the app.
 */
package com.velnemex.features.home.presenters

import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.profile.data.ProfileViewData

interface ISettingsView: IView, IErrorView {
    fun showData(profileViewsData: List<ProfileViewData>)
    fun showMarketPicker(currentMarket: MarketItem, marketsToSwitchTo: List<MarketItem>)
    fun askLogoutConfirmation()
    fun restartApplication()
}
