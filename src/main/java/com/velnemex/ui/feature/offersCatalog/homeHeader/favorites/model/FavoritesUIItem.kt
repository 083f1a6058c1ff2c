/*
 * Holds the favorite offer cards shown by the favorites section.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.model

import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem

data class FavoritesUIItem(val favoritesList: List<TinyOfferCardUIItem>)
