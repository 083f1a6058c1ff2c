/*
 * Bundles every callback the offer list needs into one value, so tile clicks, favorite toggles,
 * tracking events, visited-tile updates and deeplinks travel together.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.deeplinklogic.Deeplink

data class OfferListActions(
    val onClickTile: (Tile, String) -> Unit,
    val onClickFavoriteButton: (OfferTile) -> Unit,
    val onClickEvent: (TrackingEventType) -> Unit,
    val updateVisitedTiles: (List<Long>) -> Unit,
    val onHandleDeeplink: (Deeplink?) -> Unit
)
