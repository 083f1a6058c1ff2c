package com.velnemex.features.start.listeners

import com.velnemex.core.models.entities.user.MarketItem

interface MarketSelectorListener {
    /**
     * Receives the MarketItem chosen in a market selector.
     */
    fun onMarketSelected(marketItem: MarketItem)
}
