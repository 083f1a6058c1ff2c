/*
 * Sort outcome: reordered tiles from sortTiles, or offers from sortOffers.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model

import com.velnemex.data.model.api.Offer
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile

sealed class SortResult {
    data class OfferTiles(val tiles: List<Tile>) : SortResult()

    data class Offers(val offers: List<Offer>) : SortResult()
}
