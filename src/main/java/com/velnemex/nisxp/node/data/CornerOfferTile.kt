/*
 * Carries the display values of one offer tile; only isClipped can change after construction.
 */
package com.velnemex.nisxp.node.data

import com.velnemex.sparrow.actions.tag.TagItem

/**
 * Changing isClipped also changes what equals and hashCode return for this tile.
 */
data class CornerOfferTile(
    val nodeId: Long,
    val offerId: Long,
    val tags: List<TagItem>,
    val promotionText: String,
    val offerPicture: String,
    val offerTitle: String,
    val offerSubtitle: String,
    val clippable: Boolean = true,
    var isClipped: Boolean = true,
    val isGreyedOut: Boolean = false,
    val isEnded: Boolean = false,
)
