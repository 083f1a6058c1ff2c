/*
 * Holds what the profile screen needs to render its market selector.
 */
package com.velnemex.ui.feature.profile.home.view

import com.velnemex.data.model.api.MarketItem

data class MarketSelectorState(
    val shouldShowMarketSelector: Boolean,
    val currentMarketItem: MarketItem,
    val clickAction: () -> Unit
)
