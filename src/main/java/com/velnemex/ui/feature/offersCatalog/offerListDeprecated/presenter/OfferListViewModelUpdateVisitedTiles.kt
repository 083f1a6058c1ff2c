/*
 * Marks each given node id as DISPLAYED in the offers manager, one call per id, duplicates
 * included.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.ui.feature.node.model.FeaturingState

internal fun OfferListViewModel.updateVisitedTiles(visitedTilesNodeId: List<Long>) {
    visitedTilesNodeId.forEach { nodeId ->
        offersManager.setNodeFeaturingState(nodeId, FeaturingState.DISPLAYED)
    }
}
