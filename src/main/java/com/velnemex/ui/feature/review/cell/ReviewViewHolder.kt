/*
 * Wraps a review card built in code in a RecyclerView holder and fills it from a Review. The date
 * is shown as a relative-time message from DateHelper.
 */
package com.velnemex.ui.feature.review.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.helper.DateHelper
import com.velnemex.sparrow.views.OfferUserReviewCard
import com.velnemex.ui.feature.review.model.Review

class ReviewViewHolder(private val view: OfferUserReviewCard) : RecyclerView.ViewHolder(view) {

    fun bind(review: Review) {
        // toInt truncates the Float rating, so 4.9 displays as 4.
        view.configure(review.reviewUsername, DateHelper.getTimeSinceDateMessage(startDate = review.reviewDate, resources = view.context.resources),
                review.reviewRating.toInt(), review.reviewComment)
    }

    companion object {
        /**
         * The card fills the parent's width and takes its height from its content.
         */
        fun from(parent: ViewGroup) = ReviewViewHolder(OfferUserReviewCard(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }
}
