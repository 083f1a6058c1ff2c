/*
 * Immutable data for one large offer card; the node, title, both image lists, lock text and tags
 * must be passed, and every other field defaults to null or false.
 */
package com.velnemex.sparrow.views.largeOffer

import androidx.annotation.StringRes
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.utils.ImageSource

data class LargeOfferCardUIItem(
    val nodeId: Long,
    val offerId: Long? = null,
    val title: String,
    val brandImagesList: List<ImageProvider>,
    val imageUrlsList: List<String>,
    @StringRes val lockedTextRes: Int?,
    val offerTagsList: OfferTagsList,
    val offerUsabilityTargetsList: List<String>? = null,
    val favoriteButtonUIItem: FavoriteButtonUIItem? = null,
    val isGreyedOut: Boolean = false,
    val trackingRank: Long? = null,
    val customBackground: ImageSource? = null
)
