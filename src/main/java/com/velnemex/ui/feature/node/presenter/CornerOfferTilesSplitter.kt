/*
 * Builds the node's corner offer tiles through the view model and splits them in one pass into
 * greyed-out tiles and all others, keeping the original order within each list.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.model.api.Node
import com.velnemex.ui.feature.node.model.CornerOfferTile
import kotlinx.coroutines.CoroutineScope

internal class CornerOfferTilesSplitter(private val model: NodeViewModel, private val node: Node): suspend (CoroutineScope) -> Pair<List<CornerOfferTile>, List<CornerOfferTile>> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<CornerOfferTile>, List<CornerOfferTile>> {
        val tiles = model.createCornerOfferTiles(node)
        val clippedTiles = mutableListOf<CornerOfferTile>()
        val unclippedTiles = mutableListOf<CornerOfferTile>()
        tiles.forEach {
            tile -> if (tile.isGreyedOut) clippedTiles.add(tile) else unclippedTiles.add(tile)
        }
        // The first list holds greyed-out tiles and the second the rest; an empty tile list gives
        // two empty lists.
        return Pair(clippedTiles, unclippedTiles)
    }
}
