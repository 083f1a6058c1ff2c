/*
 * Fills a profile dashboard row made of three DashboardCardView cards. The in-store and online
 * savings cards appear only when the item carries a value for them, while the total card is always
 * shown. Each card gets its own icon, one colour resource passed in two of its slots, the value
 * and a label string. Before the cards are filled, the row background is set from the item, and a
 * disabled background wins over any style.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.profile.iviews.IProfileView
import com.velnemex.nisxp.profile.ui.DashboardCardView

class ProfileDashboardBinder: AbstractCellItemsBinder<ProfileDashboardBinder.ViewHolder, IProfileView.DashboardData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile_dashboard, parent, false)
        return ViewHolder(v)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IProfileView.DashboardData, position: Int) {

        /* Styles */
        if (cellItem.disableBackground) {
            // disableBackground is checked first, so an item with both a disabled background and a
            // style gets the plain colour resource and its style is never applied. With neither
            // set, the background is left as it is.
            holder.itemView.setBackgroundResource(R.color.nisxp_white_binary)
        } else if (cellItem.style != null) {
            cellItem.style?.applyBackgroundStyle(holder.itemView)
        }

        cellItem.inStore?.let {
            holder.itemView.findViewById<DashboardCardView>(R.id.profileInStoreCard).run {
                visibility = View.VISIBLE
                configure(R.drawable.ic_profile_dashboard_instore,
                    ContextCompat.getColor(context, R.color.nisxp_yellow),
                    it,
                    ContextCompat.getColor(context, R.color.nisxp_yellow),
                    context.resources.getString(R.string.profile_savings_instore_indicator_label))
            }
        } ?: run {
            // GONE removes the card from layout, so a row with only online data shows the online
            // and total cards without an empty slot between them.
            holder.itemView.findViewById<DashboardCardView>(R.id.profileInStoreCard).run {
                visibility = View.GONE
            }
        }

        cellItem.online?.let {
            holder.itemView.findViewById<DashboardCardView>(R.id.profileOnlineCard).run {
                visibility = View.VISIBLE
                configure(R.drawable.ic_profile_dashboard_online,
                    ContextCompat.getColor(context, R.color.nisxp_im_still_standing),
                    it,
                    ContextCompat.getColor(context, R.color.nisxp_im_still_standing),
                    context.resources.getString(R.string.profile_savings_online_indicator_label))
            }
        } ?: run {
            holder.itemView.findViewById<DashboardCardView>(R.id.profileOnlineCard).run {
                visibility = View.GONE
            }
        }

        cellItem.run {
            // Unlike the other two cards, this one is made visible on every bind and reads total
            // straight from the item with no null check.
            holder.itemView.findViewById<DashboardCardView>(R.id.profileInTotalCard).run {
                visibility = View.VISIBLE
                configure(R.drawable.ic_profile_dashboard_intotal,
                    ContextCompat.getColor(context, R.color.nisxp_bohemian_rhapsody),
                    cellItem.total,
                    ContextCompat.getColor(context, R.color.nisxp_bohemian_rhapsody),
                    context.resources.getString(R.string.profile_savings_total_indicator_label))
            }
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
