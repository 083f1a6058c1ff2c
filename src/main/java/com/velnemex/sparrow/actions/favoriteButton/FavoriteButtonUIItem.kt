/*
 * Pairs an offer id with a mutable favorite flag for display.
 */
package com.velnemex.sparrow.actions.favoriteButton

data class FavoriteButtonUIItem(
    val offerId: Long,
    var isFavorite: Boolean
)
