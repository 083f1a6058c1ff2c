/*
 * Builds the corner offer tiles for a node and splits them into two lists by each tile's
 * greyed-out flag.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.nisxp.node.data.CornerOfferTile

import kotlin.Pair

// First: greyed-out tiles, second: the remaining tiles.
internal suspend fun NodeViewModel.cornerOfferTilesAsync(node: Node): Pair<List<CornerOfferTile>, List<CornerOfferTile>> {
    val cornerOfferTiles = createCornerOfferTiles(node)
    // Partition keeps the original tile order inside each list; an empty tile list yields two
    // empty lists.
    val cornerOfferTilesPair = cornerOfferTiles.partition { it.isGreyedOut }
    return Pair(cornerOfferTilesPair.first, cornerOfferTilesPair.second)
}
