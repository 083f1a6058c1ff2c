/*
 * An immutable model for a tiny offer tile, holding the content to show, an optional ended label,
 * tap and delete callbacks, and two flags for when the delete view appears.
 */
package com.velnemex.sparrow.actions.tile.tinyOffer

import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource

data class TinyOfferTileUIItem(
    val name: StringSource,
    val image: ImageSource,
    val tags: OfferTagsList,
    val endedLabel: StringSource?,
    val onTap: () -> Unit,
    val onDelete: () -> Unit,
    val shouldShowDeleteViewOnStart: Boolean,
    val shouldShowDeleteViewOnLongPress: Boolean,
)
