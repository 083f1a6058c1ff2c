/*
 * Marks every listed node id as DISPLAYED through the offers manager; an empty list changes
 * nothing.
 */
package com.velnemex.nisxp.home

import com.velnemex.features.home.presenters.INodeListView

internal fun updateVisitedTiles(
    model: OfferListViewModel,
    visitedTilesNodeId: List<Long>
) {
    visitedTilesNodeId.forEach { nodeId ->
        model.offersManager.setNodeFeaturingState(
            nodeId,
            INodeListView.NodeFeaturingState.DISPLAYED
        )
    }
}
