/*
 * Contract for a view that shows a market picker built from id, flag and name entries.
 */
package com.velnemex.features.commons.interfaces

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface IMarketPickerView {
    data class MarketData(val id: Int, @DrawableRes val flagDrawable: Int, @StringRes val name: Int)

    fun showMarketPicker(marketDataList: List<MarketData>)
}
