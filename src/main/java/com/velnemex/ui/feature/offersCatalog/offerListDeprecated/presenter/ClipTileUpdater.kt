/*
 * Sets an offer tile's favorite flag from a refresh event and asks the offer list to redraw that
 * tile by posting an UpdateTile action to the view model.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferSection
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SectionOrientation
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.CoroutineScope

class ClipTileUpdater(
    private val tile: OfferTile,
    private val refreshEvent: RefreshEvent,
    private val offerSection: OfferSection,
    private val model: OfferListViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only clip and activate events mark the tile as favorite; any other event type clears the
        // flag.
        tile.isFavorite = refreshEvent is RefreshEvent.ClipEvent || refreshEvent is RefreshEvent.ActivateEvent
        // Tiles in horizontal sections are sent with an extra true argument, and all other
        // orientations without it.
        if (offerSection.sectionOrientation == SectionOrientation.HORIZONTAL) {
            model._actionOfferList.value = LifecycleEvent(
                OfferListViewModel.Action.UpdateTile(tile, true),
            )
        } else {
            model._actionOfferList.value = LifecycleEvent(
                OfferListViewModel.Action.UpdateTile(tile),
            )
        }
    }
}
