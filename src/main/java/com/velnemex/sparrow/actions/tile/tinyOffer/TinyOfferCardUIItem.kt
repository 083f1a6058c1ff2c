/*
 * Holds what one tiny offer card shows, the tap and delete callbacks that receive the card's
 * position, and whether the delete view starts open.
 */
package com.velnemex.sparrow.actions.tile.tinyOffer

import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.utils.StringSource

data class TinyOfferCardUIItem(
    val name: StringSource,
    val imageProvider: ImageProvider,
    val tags: OfferTagsList,
    val endedLabel: StringSource?,
    val onTap: (Int) -> Unit,
    val onDelete: (Int) -> Unit,
    val shouldShowDeleteViewOnStart: Boolean,
)
