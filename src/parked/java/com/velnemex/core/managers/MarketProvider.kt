/*
 * Lists public markets. Unless withHiddenMarket is true, it keeps only those that are
 * production-ready.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.user.MarketItem

class MarketProvider : IMarketProvider {
    override fun getMarkets(withHiddenMarket: Boolean): List<MarketItem> {
        return MarketItem.publicValues().filter { (!it.isProductionReady && !withHiddenMarket).not() }
    }
}
