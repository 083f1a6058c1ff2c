/*
 * Callback receiving the market item a user picks from a selector.
 */
package com.velnemex.features.start.listeners

import com.velnemex.data.model.api.MarketItem

interface MarketSelectorListener {
    fun onMarketSelected(marketItem: MarketItem)
}
