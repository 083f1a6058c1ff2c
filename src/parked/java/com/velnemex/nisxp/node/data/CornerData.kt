/*
 * Bundles a corner's brand header, whose logo, badge and background may be null, with two lists of
 * offer tiles.
 */
package com.velnemex.nisxp.node.data

import com.velnemex.sparrow.views.OfferVariationWithIndicator

data class CornerData(
    val brandLogo: String?,
    val badgeTag: OfferVariationWithIndicator.Pictogram?,
    val brandTitle: String,
    val brandBackgroundUrl: String?,
    val cornerOfferTiles: List<CornerOfferTile>,
    val cornerOfferGreyedTiles: List<CornerOfferTile>,
)
