/*
 * Shows an Empty row as one text item inflated from item_empty_list. newViewHolder inflates the
 * layout without attaching it and leaves attaching to the RecyclerView. bindViewHolder finds the
 * text view in that layout and puts the row's description in it.
 */
package com.velnemex.features.offerReviews.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.offerReviews.interfaces.IOfferReviewsView
import kotlinx.android.extensions.LayoutContainer

class EmptyListBinder : AbstractCellItemsBinder<EmptyListBinder.ViewHolder, IOfferReviewsView.Data.Empty>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_empty_list, parent, false)
    )

    override fun bindViewHolder(holder: ViewHolder, cellItem: IOfferReviewsView.Data.Empty, position: Int) {
        // The lookup runs on every bind and needs item_empty_list to hold a TextView with the id
        // itemEmptyListTextView.
        holder.containerView.findViewById<TextView>(R.id.itemEmptyListTextView).text = cellItem.description
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
