/*
 * Binds a corner entry of the offer list to a non-clippable HorizontalTile. Taps and variation
 * swipes go to OfferListViewModel, which handles navigation and tracking. Because holders are
 * recycled, each bind resets the tile's saturation and tags before applying the new item's icons,
 * tags, greyed state and preview background.
 */
package com.velnemex.features.home.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.CornerTile
import com.velnemex.sparrow.actions.HorizontalTile

class CornerViewHolder private constructor(private val view: HorizontalTile, private val offerListViewModel: OfferListViewModel) : RecyclerView.ViewHolder(view) {
    fun bind(item: CornerTile) {
        // configure returns the tile, and also applies the remaining setup to that same instance.
        view.configure(item.cornerTitle, item.cornerSubtitle, item.cornerBrands, isClippable = false).also { horizontalTile ->
            horizontalTile.setOnClickListener { offerListViewModel.tileClick(item, "landscape") }
            horizontalTile.setOnVariationsSwipeAction {
                // The product title is read when the swipe happens, so it reflects the variation
                // shown at that moment.
                offerListViewModel.logTrackingEvent(
                    Event.Action.OfferInStore.SwipeThroughVariations(horizontalTile.getProductTitle()))
            }
            horizontalTile.addOfferIcons(item.cornerImageUrls)
            horizontalTile.setClippable(false)
            // Clearing before adding stops tags and saturation from a previously bound item from
            // carrying over.
            horizontalTile.clearSaturation()
            horizontalTile.clearAllTags()
            horizontalTile.addTags(item.cornerTags)
            horizontalTile.setGreyedOut(item.isGreyedOut)
            // Preview corners get a repeating animated background.
            if (item.isPreview) {
                view.setAnimatedBackground(R.drawable.background_offer_to_come_repeat_drawable)
            }
        }
    }

    companion object {
        fun from(parent: ViewGroup, offerListViewModel: OfferListViewModel): CornerViewHolder {
            val view = HorizontalTile(parent.context)
            return CornerViewHolder(view, offerListViewModel)
        }
    }
}
