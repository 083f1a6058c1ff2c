/*
 * Returns an updated copy of an offers tab in which only some cells change: favourite flags, a
 * cashback boost tile, or an offer card with its NEW tag removed. Each function maps over the
 * tab's cells and rebuilds only the matching cells through data-class copy, leaving every other
 * cell as it is. It then copies the tab, whichever subtype it is, with the new list, so the
 * receiver itself is not changed.
 */
package com.velnemex.ui.feature.offersCatalog.main.model

import com.velnemex.extension.hasNewTag
import com.velnemex.extension.removeNewTag
import com.velnemex.sparrow.views.largeOffer.LargeOfferCardUIItem
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile

//region favorite management
fun OffersTabUIItemType.addOrRemoveOfferFromFavoritesList(nodeIds: List<Long>): OffersTabUIItemType {
    // Every offer cell is reset, not only the ones listed: with nodeIds [3, 7], a cell with nodeId
    // 5 gets isFavorite false. A cell whose favoriteButtonUIItem is null stays null.
    val newList = cells.toMutableList().map {
        when (it) {
            is OffersListCellType.OfferCellUIItem -> {
                it.copy(
                    uiItem = it.uiItem.copy(
                        favoriteButtonUIItem = it.uiItem.favoriteButtonUIItem?.copy(
                            isFavorite = nodeIds.contains(
                                it.uiItem.nodeId
                            )
                        )
                    )
                )
            }

            else -> it
        }
    }.toMutableList()

    // The when has to name each tab subtype because copy is declared per data class, not on the
    // shared type.
    return when (this) {
        is OffersTabUIItemType.HomeOffersListTabUIItem ->
            this.copy(cells = newList)

        is OffersTabUIItemType.OffersListTabUIItem ->
            this.copy(cells = newList)
    }
}

fun OffersTabUIItemType.addOrRemoveOfferFromOfferId(
    shouldClip: Boolean,
    offerId: Long
): OffersTabUIItemType {
    val newList = cells.toMutableList().map {
        when (it) {
            is OffersListCellType.OfferCellUIItem -> {
                // This matches on offerId rather than nodeId, and only the matching cells take
                // shouldClip.
                if (it.uiItem.offerId == offerId) {
                    it.copy(
                        uiItem = it.uiItem.copy(
                            favoriteButtonUIItem = it.uiItem.favoriteButtonUIItem?.copy(
                                isFavorite = shouldClip
                            )
                        )
                    )
                } else {
                    it
                }
            }

            else -> it
        }
    }.toMutableList()

    return when (this) {
        is OffersTabUIItemType.HomeOffersListTabUIItem ->
            this.copy(cells = newList)

        is OffersTabUIItemType.OffersListTabUIItem ->
            this.copy(cells = newList)
    }
}
//endregion

//region cashback boost management
fun OffersTabUIItemType.updateCashbackBoostCell(
    uiItem: CashbackBoostTile
): OffersTabUIItemType {
    val newList = cells.toMutableList().map {
        when (it) {
            is OffersListCellType.CashbackBoostCellUIItem -> {
                // The whole tile is replaced by a copy of the passed one, so every field comes
                // from uiItem and none from the old cell.
                if (it.uiItem.nodeId == uiItem.nodeId) {
                    it.copy(uiItem = uiItem.copy())
                } else {
                    it
                }
            }

            else -> it
        }
    }.toMutableList()

    return when (this) {
        is OffersTabUIItemType.HomeOffersListTabUIItem ->
            this.copy(cells = newList)

        is OffersTabUIItemType.OffersListTabUIItem ->
            this.copy(cells = newList)
    }
}
//endregion

//region remove NEW tag
fun OffersTabUIItemType.removeNewTagIfNeeded(uiItem: LargeOfferCardUIItem): OffersTabUIItemType {
    // Returning this avoids rebuilding the list when nothing would change.
    if (!uiItem.offerTagsList.hasNewTag()) {
        return this
    }
    val newUIItem = uiItem.copy(offerTagsList = uiItem.offerTagsList.removeNewTag())

    val newList = cells.toMutableList().map {
        when (it) {
            is OffersListCellType.OfferCellUIItem -> {
                // Both offer and corner cells get newUIItem, which is built from the passed item,
                // not from the cell's own item.
                if (it.uiItem.nodeId == uiItem.nodeId) {
                    it.copy(uiItem = newUIItem)
                } else {
                    it
                }
            }

            is OffersListCellType.CornerCellUIItem -> {
                if (it.uiItem.nodeId == uiItem.nodeId) {
                    it.copy(uiItem = newUIItem)
                } else {
                    it
                }
            }

            else -> it
        }
    }.toMutableList()

    return when (this) {
        is OffersTabUIItemType.HomeOffersListTabUIItem ->
            this.copy(cells = newList)

        is OffersTabUIItemType.OffersListTabUIItem ->
            this.copy(cells = newList)
    }
}
//endregion
