/*
 * RecyclerView holder for a cashback boost tile that can only be created through from. That
 * factory builds a CBbTileView matching the parent's width, with margins of 20 on the sides and 6
 * above and below, converted with fromDpToPx. bind configures the tile from the item, resets its
 * tags and wires a click that reports a tracking event before calling the tile callback.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.actions.cbb.CBbTileView
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile

class CashBackViewHolder private constructor(private val view: CBbTileView) :
    RecyclerView.ViewHolder(view) {

    fun bind(
        item: CashbackBoostTile,
        onClickTile: ((CashbackBoostTile, String) -> Unit)?,
        onClickEvent: ((TrackingEventType) -> Unit)?
    ) {
        view.configure(item.imageUrl, item.cbbTextBody, item.primaryColor, item.cBbStateType)
        // The listener is replaced on each bind, so a recycled holder reports its current item.
        // Both callbacks are optional and skipped when null.
        view.setOnClickListener {
            onClickEvent?.invoke(
                TrackingEventType.Action.OfferInStore.ClickOnTile.CashBackBoost(
                    item.nodeId,
                    item.listTitle
                )
            )
            onClickTile?.invoke(item, "landscape")
        }
        view.apply {
            // Clearing before adding keeps tags from a previously bound item off a recycled tile.
            clearAllTags()
            addTags(item.tagsList)
        }
    }

    @Deprecated("Remove after offersList v2 (Remove apply block)")
    companion object {
        fun from(parent: ViewGroup): CashBackViewHolder {
            return CashBackViewHolder(CBbTileView(parent.context).apply {
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(20.fromDpToPx(), 6.fromDpToPx(), 20.fromDpToPx(), 6.fromDpToPx())
                layoutParams = params
            })
        }
    }
}
