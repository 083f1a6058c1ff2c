/*
 * Lists what StartHomePresenter asks of the start screen: rendering a market, switching locale,
 * navigating to registration, login, back or home, and the inherited market picker.
 */
package com.velnemex.ui.feature.authentication.home.view

import com.velnemex.data.model.api.MarketItem
import com.velnemex.ui.feature.authentication.home.MarketPickerViewContract
import com.velnemex.ui.feature.authentication.home.model.RegistrationMode
import com.velnemex.ui.shared.contract.ViewContract
import java.util.Locale

interface StartHomeViewContract : ViewContract, MarketPickerViewContract {
    fun showContent(market: MarketItem)
    fun goToRegistration(mode: RegistrationMode)
    fun goToLogin(skipModeSelection: Boolean)
    fun goToBack()
    fun goToHome()
    fun updateViewLocale(locale: Locale)
}
