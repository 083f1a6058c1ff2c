/*
 * View contract for the start screen: shows the selected market, picks markets, and routes to
 * home, login, registration or back.
 */
package com.velnemex.features.start.presenters

import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.commons.interfaces.IMarketPickerView
import com.velnemex.features.commons.presenters.IView

interface IStartHomeView :
    IView,
    IMarketPickerView {
    data class Data(
        val market: MarketItem,
    )

    fun showContent(data: Data)
    fun goToHome()
    /**
     * When true, login opens without first showing the login mode choice.
     */
    fun goToLogin(skipModeSelection: Boolean)
    /**
     * When true, registration jumps straight to the email step.
     */
    fun goToRegistration(directlyToEmail: Boolean)
    fun goToBack()
}
