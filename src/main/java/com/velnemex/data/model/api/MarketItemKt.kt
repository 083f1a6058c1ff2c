/*
 * Maps a market to its analytics property by country symbol alone.
 */
package com.velnemex.data.model.api

import com.velnemex.data.analytic.trackingEvent.UserProperty

val MarketItem.analyticsUserProperty: UserProperty.Market
    get() = UserProperty.Market(countrySymbol)
