/*
 * Builds the market list from MarketItem.publicValues in order. It keeps only production-ready
 * markets unless withHiddenMarket is true, in which case it returns every public market.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.MarketItem

class MarketProvider: MarketProviderContract {
    override fun getMarkets(withHiddenMarket: Boolean): List<MarketItem> {
        val result = mutableListOf<MarketItem>()
        MarketItem.publicValues().forEach { market ->
            if (market.isProductionReady() || withHiddenMarket){
                result.add(market)
            }
        }
        return result
    }
}
