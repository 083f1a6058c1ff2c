/*
 * Contract listing MarketItems, with a flag that decides whether hidden markets are included.
 */
package com.velnemex.core.managers

import com.velnemex.data.model.api.MarketItem

interface IMarketProvider {
    fun getMarkets(withHiddenMarket: Boolean): List<MarketItem>
}
