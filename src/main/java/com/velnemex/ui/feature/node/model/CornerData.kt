/*
 * Groups a brand's header details with its active and greyed-out offer tiles.
 */
package com.velnemex.ui.feature.node.model

data class CornerData(
    val brandLogo: String?,
    val brandTitle: String,
    val brandBackgroundUrl: String?,
    val cornerOfferTiles: List<CornerOfferTile>,
    val cornerOfferGreyedTiles: List<CornerOfferTile>
)
