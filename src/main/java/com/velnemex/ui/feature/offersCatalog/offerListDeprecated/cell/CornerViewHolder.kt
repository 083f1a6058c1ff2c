/*
 * Binds a CornerTile to a HorizontalTile row in a RecyclerView. from wraps a freshly built tile,
 * and bind fills in the tile's content and callbacks and sets up its accessibility. The content is
 * the title, the brands, the greyed-out state, the icons and the tags. The callbacks forward
 * clicks and variation swipes to the caller's lambdas. For accessibility, the node's description
 * is built from the same item, so what screen readers announce follows whatever was last bound.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.content.Context
import android.view.ViewGroup

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.actions.tile.horizontal.HorizontalTile
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CornerTile

@Deprecated("Remove after offersList v2")
class CornerViewHolder private constructor(private val view: HorizontalTile) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * The tile is created in code with the parent's context rather than inflated from a
         * layout.
         */
        fun from(parent: ViewGroup): CornerViewHolder {
            val view = HorizontalTile(parent.context)
            return CornerViewHolder(view)
        }
    }

    fun bind(
        item: CornerTile,
        onClickTile: (CornerTile, source: String) -> Unit,
        onClickEvent: (TrackingEventType) -> Unit
    ) {
        // The tile returned by configure is kept so that its resources can supply the
        // accessibility action label below.
        val horizontalTile = view.configure(
            item.cornerTitle,
            item.cornerBrands,
            item.isGreyedOut,
            null,
        )
            .apply {
                setOnClickListener {
                    // Every click reports the bound item with the fixed source "landscape".
                    onClickTile.invoke(item, "landscape")
                }
                // Swiping through variations emits a tracking event whose headline is the corner
                // title and whose origin is the offer list.
                onVariationsSwipeAction = {
                    onClickEvent.invoke(
                        TrackingEventType.Action.OfferInStore.SwipeThroughVariations(
                            headline = item.cornerTitle,
                            origin = TrackingEventType.Action.OfferInStore.SwipeThroughVariations.Origin.OfferList,
                        )
                    )
                }
                // A locked label resource is passed only when the item is locked, and null
                // otherwise.
                addOfferIcons(
                    iconUrls = item.cornerImageUrls,
                    lockedTextRes = if (item.isLocked) R.string.offer_status_locked_label_tile else null,
                )
                // Holders are recycled, so old tags are cleared first; without this, tags from a
                // previously bound item would stay next to the new ones.
                clearAllTags()
                addTags(item.tagsList)
            }

        // The click action carries the discover label, so assistive services announce what
        // activating the tile does.
        view.accessibilityCompat(
            onInitializeNodeInfo = { _, nodeInfo ->
                nodeInfo.contentDescription = buildContentDescription(item, view.context)
                nodeInfo.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        horizontalTile.resources.getString(
                            com.velnemex.sparrow.R.string.offer_corner_tile_discover_accessibility
                        )
                    )
                )
            }
        )
    }

    /**
     * For example, title "Shoes", subtitle "Sale" and one tag labelled "New" give "Shoes Sale,
     * New, " followed by the corner-tile accessibility string. Tags without an accessibility label
     * add nothing.
     */
    private fun buildContentDescription(model: CornerTile, context: Context): String {
        return StringBuilder()
            .apply {
                append(model.cornerTitle)
                append(" ")
                append(model.cornerSubtitle)
                model.tagsList.tagsList.forEach { tag ->
                    tag.accessibilityLabel?.let {
                        append(", ").append(it.toString(context))
                    }
                }
                append(", ")
                    .append(
                        context.resources.getString(
                            com.velnemex.sparrow.R.string.offer_corner_tile_title_accessibility,
                        ),
                    )
            }.toString()
    }
}
