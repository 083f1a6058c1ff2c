/*
 * Binds the market selector row. The inflated layout holds a MarketSelectorView that gets its
 * market list, listener and dialog title from the item, and the row itself gets its background and
 * optional top and bottom padding. Market items are assigned only when the item has them, while
 * the listener and title are set on every bind.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.commons.views.MarketSelectorView
import com.velnemex.features.profile.iviews.IProfileView

class ProfileMarketSelectorBinder: AbstractCellItemsBinder<ProfileMarketSelectorBinder.ViewHolder, IProfileView.ProfileMarketSelectorData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_navigation_drawer_market_selector, parent, false)

        return ViewHolder(v)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IProfileView.ProfileMarketSelectorData, position: Int) {

        cellItem.marketItems?.let {
            holder.itemView.findViewById<MarketSelectorView>(R.id.navigation_drawer_item_market_selector_view).run {
                marketItems = it
            }
        }

        /* Styles */
        if (cellItem.disableBackground) {
            holder.itemView.setBackgroundResource(R.color.nisxp_white_binary)
        } else if (cellItem.style != null) {
            cellItem.style?.applyBackgroundStyle(holder.itemView)
        }
        cellItem.topPaddingId?.let { topPaddingId ->
            holder.itemView.run {
                // getDimensionPixelOffset converts the dimension resource to whole pixels by
                // truncation; for example, 8dp at density 2.0 gives 16 px. Only the top edge
                // changes.
                val topPadding = holder.itemView.context.resources.getDimensionPixelOffset(topPaddingId)
                setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
            }
        }
        cellItem.bottomPaddingId?.let { bottomPaddingId ->
            holder.itemView.run {
                val bottomPadding = holder.itemView.context.resources.getDimensionPixelOffset(bottomPaddingId)
                // This reads paddingTop after the top step has run, so an item with both ids keeps
                // its new top padding and also gets the new bottom one.
                setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
            }
        }

        holder.itemView.findViewById<MarketSelectorView>(R.id.navigation_drawer_item_market_selector_view).setMarketSelectorListener(cellItem.marketSelectorListener)
        holder.itemView.findViewById<MarketSelectorView>(R.id.navigation_drawer_item_market_selector_view).setDialogTitle(cellItem.dialogTitle)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
