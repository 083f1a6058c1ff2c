/*
 * Marks one offer tile as clipped or unclipped when a refresh event arrives, then redraws it on
 * the main thread. The search walks tabs, then categories, then sections, and checks only
 * OfferTile entries whose offerId equals the event's offerID. The first match is updated and emit
 * returns at once, so a second tile with the same id stays unchanged.
 */
package com.velnemex.nisxp.home

import com.velnemex.nisxp.home.data.OfferTile
import com.velnemex.nisxp.home.data.SectionOrientation
import com.velnemex.nisxp.node.utils.RefreshEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class OfferListViewModelObserveClipEventsCollector(
    private val scope: CoroutineScope,
    private val viewModel: OfferListViewModel,
) : FlowCollector<RefreshEvent> {
    override suspend fun emit(value: RefreshEvent) {
        // The tab list must already be set: if _allOfferTabs holds null, the !! throws here.
        for (tabs in viewModel._allOfferTabs.value!!) {
            tabs.tabCategories?.forEach { category ->
                category.categorySections.forEach { section ->
                    section.sectionTiles
                        .filterIsInstance(OfferTile::class.java)
                        .find { it.offerId == value.offerID }
                        ?.let { tile ->
                            withContext(Dispatchers.Main) {
                                // Any event other than ClipEvent marks the tile as not clipped.
                                tile.setClipped(value is RefreshEvent.ClipEvent)
                                (if (section.sectionOrientation === SectionOrientation.HORIZONTAL) {
                                    viewModel.offerListAdapter.updateHorizontalTile(tile)
                                } else {
                                    viewModel.offerListAdapter.updateTile(tile)
                                })
                            }
                            // found, stop searching
                            return
                        }
                }
            }
        }
    }
}
