/*
 * Shows the view model's offerReviews list in a RecyclerView, one OfferUserReviewCard per review.
 * The adapter keeps no copy of its own: item count and binding both read offerReviews.value at
 * call time, so changes to that list must be matched by adapter notifications.
 */
package com.velnemex.nisxp.review.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.helpers.DateHelper
import com.velnemex.nisxp.review.OfferReviewsViewModel
import com.velnemex.nisxp.review.data.Review
import com.velnemex.sparrow.views.OfferUserReviewCard

class OfferReviewsAdapter(private val offerReviewsViewModel: OfferReviewsViewModel) : RecyclerView.Adapter<OfferReviewsAdapter.ReviewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // If the list is null, the holder keeps whatever content it last showed.
        offerReviewsViewModel.offerReviews.value?.get(position)?.let { holder.bind(it) }
    }


    /**
     * Zero while the list has not been set.
     */
    override fun getItemCount() =
        offerReviewsViewModel.offerReviews.value?.size ?: 0

    class ReviewViewHolder(private val view: OfferUserReviewCard) : RecyclerView.ViewHolder(view) {

        companion object {
            fun from(parent: ViewGroup): ReviewViewHolder {
                // Cards are built in code, at full parent width and content height.
                val view = OfferUserReviewCard(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return ReviewViewHolder(view)
            }
        }

        fun bind(review: Review) {
            // The rating is truncated toward zero, so 4.9 is passed as 4.
            view.configure(
                review.reviewUsername,
                DateHelper.getTimeSinceDateMessage(review.reviewDate),
                review.reviewRating.toInt(),
                review.reviewComment
            )
        }


    }
}
