/*
 * Binds Facebook cells in the offer reviews list: each holder inflates item_facebook, and binding
 * makes the whole row call the cell item's connect() when tapped. The ViewHolder adds no fields
 * and only exposes its root view through LayoutContainer.
 */
package com.velnemex.features.offerReviews.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.offerReviews.interfaces.IOfferReviewsView

import kotlinx.android.extensions.LayoutContainer

class FacebookLinkBinder : AbstractCellItemsBinder<FacebookLinkBinder.ViewHolder, IOfferReviewsView.Data.Facebook>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_facebook, parent, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IOfferReviewsView.Data.Facebook, position: Int) {
        // The listener is replaced on every bind, so a recycled holder calls connect() on the item
        // it now shows, not on an earlier one.
        holder.itemView.setOnClickListener {
            cellItem.connect()
        }
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
