/*
 * One offer tile of a node; flags default to unlocked, favoritable, favorite, active and not
 * ended.
 */
package com.velnemex.ui.feature.node.model

import com.velnemex.sparrow.actions.tag.OfferTagsList

data class CornerOfferTile(
    val nodeId: Long,
    val offerId: Long,
    val tagsList: OfferTagsList,
    val promotionText: String,
    val offerPictures: List<String>,
    val offerTitle: String,
    val offerSubtitle: String,
    val isLocked: Boolean = false,
    val canBeAddedToFavorites: Boolean = true,
    var isFavorite: Boolean = true,
    val isGreyedOut: Boolean = false,
    val isEnded: Boolean = false
)
