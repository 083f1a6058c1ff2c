package com.velnemex.core.managers

import com.velnemex.core.models.entities.user.MarketItem

interface IMarketProvider {
    /**
     * Hidden markets are included only when withHiddenMarket is true.
     */
    fun getMarkets(withHiddenMarket: Boolean): List<MarketItem>
}
