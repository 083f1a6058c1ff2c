/*
 * Binds an offer tile model into a horizontal tile view and wires its tile, clip-button and
 * variation-swipe callbacks. bind configures the tile first, then works on the object that
 * configure returns: it adds icons, a locked label and tags. Last, it sets an accessibility
 * description built from the title, subtitle and tag labels, plus a custom label for the click
 * action. Tags are cleared before new ones are added, so a reused holder does not pile up tags
 * from earlier items.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tile.horizontal.HorizontalTile
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile

@Deprecated("Remove after offersList v2", ReplaceWith("", imports = []))
class OfferViewHolder private constructor(private val horizontalTileView: HorizontalTile) :
    RecyclerView.ViewHolder(horizontalTileView) {

    companion object {

        fun from(parent: ViewGroup): OfferViewHolder {
            val view = HorizontalTile(parent.context)
            return OfferViewHolder(
                horizontalTileView = view
            )
        }

    }

    fun bind(
        item: OfferTile,
        onClickTile: (OfferTile, source: String) -> Unit,
        onClickClipButton: (OfferTile) -> Unit,
        onClickEvent: (TrackingEventType) -> Unit
    ) {
        // configure returns the object that receives the listeners, icons and tags below, rather
        // than horizontalTileView itself.
        val offer = horizontalTileView.configure(
            title = item.offerTitle,
            logoUrl = item.offerBrands,
            isGreyedOut = item.isGreyedOut,
            favoriteButtonUIItem = if (item.canBeAddedToFavorites) {
                // The favorite button always gets the fixed id 1L; when the offer cannot be
                // favorited, null is passed and no button model is given.
                FavoriteButtonUIItem(1L, item.isFavorite)
            } else {
                null
            },
            customBackground = item.customBackground,
            isWelcomeOffer = item.isWelcomeOffer
        )
        offer.setOnClickListener {
            // Tile clicks are reported with the source string "landscape".
            onClickTile(item, "landscape")
        }
        offer.onVariationsSwipeAction = {
            onClickEvent(
                TrackingEventType.Action.OfferInStore.SwipeThroughVariations(
                    headline = item.offerTitle,
                    origin = TrackingEventType.Action.OfferInStore.SwipeThroughVariations.Origin.OfferList
                )
            )
        }
        // Locked offers get a locked text resource next to the icons, and unlocked ones pass null.
        offer.addOfferIcons(
            iconUrls = item.offerImageUrls,
            lockedTextRes = if (item.isLocked) R.string.offer_status_locked_label_tile else null
        )

        offer.setOnClipButtonClick { onClickClipButton(item) }
        // Clearing first keeps a recycled tile from showing the previous item's tags alongside the
        // new ones.
        offer.clearAllTags()
        offer.addTags(item.tagsList)

        // The node gets the description built below, and its click action gets a readable
        // "discover" label instead of the default.
        horizontalTileView.accessibilityCompat { _, nodeInfo ->
            nodeInfo.contentDescription = buildContentDescription(item, horizontalTileView.context)
            nodeInfo.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    offer.resources.getString(com.velnemex.sparrow.R.string.offer_tile_discover_accessibility)
                )
            )
        }
    }

    /**
     * The result is the title, a space, the subtitle, then ", label" for each tag row that has an
     * accessibility label; rows without one are skipped. For example, title "Deal", subtitle "10%
     * off" and one labelled tag "New" give "Deal 10% off, New".
     */
    private fun buildContentDescription(model: OfferTile, context: Context): String {
        val sb = StringBuilder(model.offerTitle)

        with(sb) {
            append(" ")
            append(model.offerSubtitle)
            model.tagsList.tagsList.forEach { tagRow ->
                tagRow.accessibilityLabel?.let {
                    append(", ")
                    append(it.toString(context))
                }
            }
        }

        return sb.toString()
    }
}
