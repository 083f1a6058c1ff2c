package com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.datasource

import androidx.recyclerview.widget.DiffUtil
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem

/**
 * A favourite card is identified by its name. The tap and delete handlers are rebuilt on every
 * mapping, so they are left out of the content comparison.
 */
class TinyOfferCardUIItemDiffUtil : DiffUtil.ItemCallback<TinyOfferCardUIItem>() {
    override fun areItemsTheSame(oldItem: TinyOfferCardUIItem, newItem: TinyOfferCardUIItem): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: TinyOfferCardUIItem, newItem: TinyOfferCardUIItem): Boolean =
        oldItem.imageProvider == newItem.imageProvider &&
            oldItem.tags == newItem.tags &&
            oldItem.endedLabel == newItem.endedLabel &&
            oldItem.shouldShowDeleteViewOnStart == newItem.shouldShowDeleteViewOnStart
}
