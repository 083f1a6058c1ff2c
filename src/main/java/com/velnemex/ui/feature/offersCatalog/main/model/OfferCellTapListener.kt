/*
 * Receives taps on an offers list cell and on its favorite button.
 */
package com.velnemex.ui.feature.offersCatalog.main.model

import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem

interface OfferCellTapListener {
    fun tapOnCell(offerCellType: OffersListCellType)
    fun tapOnFavorite(favoriteButtonUIItem: FavoriteButtonUIItem)
}
