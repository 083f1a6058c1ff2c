/*
 * Shows a self-promo tile as a full-width image loaded by Glide. A tap reports a click tracking
 * event, then passes the tile's deeplink to the caller. The companion `from` builds the
 * `ImageView` in code with dp margins, and `bind` sets both the image and the click behaviour for
 * the current item.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SelfPromoTile

@Deprecated("Remove after offersList v2")
class SelfPromoViewHolder(
    private val view: ImageView,
) : RecyclerView.ViewHolder(view) {

    fun bind(
        item: SelfPromoTile,
        onClickEvent: (TrackingEventType) -> Unit,
        onHandleDeeplink: (Deeplink) -> Unit
    ) {
        // The RESOURCE disk cache strategy keeps only the decoded, transformed image on disk.
        // IMMEDIATE priority puts this load ahead of lower-priority Glide requests.
        Glide.with(view)
            .load(item.imageUrl)
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).priority(Priority.IMMEDIATE)
            )
            .into(view)

        // The listener is replaced on every bind, so a recycled view always acts on the item it is
        // showing now, not on an earlier one.
        view.setOnClickListener {
            // A tile without a deeplink ignores taps completely: it sends no tracking event and
            // does no navigation.
            item.deeplink?.let { deeplink ->
                when (deeplink) {
                    is Deeplink.External -> {
                        // External deeplinks report the item's nodeId, and they send the link URL
                        // in the offerTitle field.
                        onClickEvent(
                            TrackingEventType.Action.OfferInStore.ClickOnTile.SelfPromo(
                                nodeId = item.nodeId,
                                offerTitle = deeplink.url,
                                tileType = deeplink.page.key,
                                tabName = null
                            )
                        )
                    }
                    else -> {
                        // Every other deeplink type reports a nodeId of -1 and no title; only the
                        // page key is kept.
                        onClickEvent(
                            TrackingEventType.Action.OfferInStore.ClickOnTile.SelfPromo(
                                nodeId = -1,
                                offerTitle = null,
                                tileType = deeplink.page.key,
                                tabName = null
                            )
                        )
                    }
                }
                // The tracking event is sent before the deeplink is handled, so the click is
                // recorded even if handling the link leaves this screen.
                onHandleDeeplink(deeplink)
            }
        }
    }

    companion object {
        fun from(parent: ViewGroup): SelfPromoViewHolder {
            val view = ImageView(parent.context)
            view.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The constants are in dp and are turned into pixels here: 20 dp on the left and
                // right, 6 dp on the top and bottom.
                setMargins(
                    MARGIN_HORIZONTAL_DP.fromDpToPx(),
                    MARGIN_VERTICAL_DP.fromDpToPx(),
                    MARGIN_HORIZONTAL_DP.fromDpToPx(),
                    MARGIN_VERTICAL_DP.fromDpToPx()
                )
            }
            // adjustViewBounds lets the wrap_content height follow the image's aspect ratio inside
            // the full width.
            view.adjustViewBounds = true
            return SelfPromoViewHolder(view)
        }

        private const val MARGIN_HORIZONTAL_DP = 20
        private const val MARGIN_VERTICAL_DP = 6
    }
}
