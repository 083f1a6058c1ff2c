/*
 * Feeds a RecyclerView from a list of offer data. Each row is a freshly built OfferListView
 * wrapped in a holder, and binding hands the item at the row's position to that view's bind.
 * Assigning a new list redraws every row.
 */
package com.velnemex.sdk.features.commons.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sdk.features.proofcapture.view.IOfferListView
import com.velnemex.sdk.features.proofcapture.view.OfferListView

class OfferListViewAdapter : RecyclerView.Adapter<OfferListViewAdapter.OfferListViewHolder>()
{
    /**
     * Only assignment through this setter notifies the RecyclerView, and it always triggers a full
     * refresh rather than per-item updates.
     */
    var listOfOffers: List<IOfferListView.OfferListViewData> = mutableListOf()
        set(value)
        {
            field = value
            this.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferListViewHolder
    {
        val itemView = OfferListView(parent.context)
        return OfferListViewHolder(itemView)
    }

    override fun getItemCount() = listOfOffers.size

    override fun onBindViewHolder(holder: OfferListViewHolder, position: Int)
    {
        holder.display(listOfOffers[position])
    }

    class OfferListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Relies on the item view being an OfferListView, as onCreateViewHolder supplies; any
         * other view type would throw ClassCastException here.
         */
        fun display(offerData: IOfferListView.OfferListViewData)
        {
            (itemView as OfferListView).bind(offerData)
        }
    }
}
