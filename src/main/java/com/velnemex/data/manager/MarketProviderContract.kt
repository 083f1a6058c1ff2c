/*
 * Abstracts the list of selectable markets, with hidden ones optionally included.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.MarketItem

interface MarketProviderContract {
    fun getMarkets(withHiddenMarket: Boolean): List<MarketItem>
}
