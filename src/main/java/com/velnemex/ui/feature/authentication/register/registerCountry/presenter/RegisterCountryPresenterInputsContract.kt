/*
 * Events the country-registration view sends to its presenter.
 */
package com.velnemex.ui.feature.authentication.register.registerCountry.presenter

import com.velnemex.ui.shared.base.BaseViewPresenterInputsContract

internal interface RegisterCountryPresenterInputsContract : BaseViewPresenterInputsContract {
    fun onLocaleUpdated()
    /**
     * Takes a MarketItem ordinal, the first value in each MarketData.
     */
    fun onMarketChanged(marketId: Int)
    fun onMarketSelectorClicked()
    fun onNextButtonClicked()
}
