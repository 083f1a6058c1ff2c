/*
 * Feeds the view model's offerReviews list into a RecyclerView, creating cards through
 * ReviewViewHolder.from and binding each one by position.
 */
package com.velnemex.ui.feature.review.datasource

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.ui.feature.review.cell.ReviewViewHolder
import com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel

class OfferReviewsAdapter(private val offerReviewsViewModel: OfferReviewsViewModel) : RecyclerView.Adapter<ReviewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // If the list is null, nothing is bound.
        offerReviewsViewModel.offerReviews.value?.get(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * A null list counts as zero items, so no rows are shown.
     */
    override fun getItemCount(): Int = offerReviewsViewModel.offerReviews.value?.size ?: 0
}
