/*
 * Shows each Review row as a full-width OfferUserReviewCard in a RecyclerView list. newViewHolder
 * builds the card in code, and bindViewHolder casts the holder's itemView back to that card and
 * fills it.
 */
package com.velnemex.features.offerReviews.binders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.offerReviews.interfaces.IOfferReviewsView
import com.velnemex.sparrow.views.OfferUserReviewCard
import kotlinx.android.extensions.LayoutContainer

class ActivityBinder : AbstractCellItemsBinder<ActivityBinder.ViewHolder, IOfferReviewsView.Data.Review>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder =
        with(OfferUserReviewCard(parent.context)) {
            // Built in code rather than inflated, the card takes the parent's full width and its
            // content's height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ViewHolder(this)
        }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IOfferReviewsView.Data.Review, position: Int) {
        // The cast holds because newViewHolder makes every itemView an OfferUserReviewCard.
        with(holder.itemView as OfferUserReviewCard) {
            // A null verbatim is sent to the card as an empty string.
            configure(cellItem.userName, cellItem.submittedSince, cellItem.rating, cellItem.verbatim ?: "")
        }
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
