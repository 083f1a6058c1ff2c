/*
 * Lets a view show a market picker from entries that each carry an id, a flag, a name and an
 * optional locale.
 */
package com.velnemex.ui.feature.authentication.home

import java.util.Locale

interface MarketPickerViewContract {
    data class MarketData(val id: Int, val flagDrawable: Int, val name: Int, val locale: Locale? = null)

    fun showMarketPicker(marketDataList: List<MarketData>)

}
