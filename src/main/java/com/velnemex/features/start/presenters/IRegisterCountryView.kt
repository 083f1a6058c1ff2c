/*
 * View contract for the registration country step, combining market picking with advancing to the
 * next page.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.interfaces.IMarketPickerView
import com.velnemex.features.commons.presenters.IView

interface IRegisterCountryView :
    IView,
    IMarketPickerView {
    fun goToNextPage()
    fun updateMarketSelector(marketData: IMarketPickerView.MarketData)
}
