/*
 * Binding adapter that sets a RatingBarView's rating and yellow tint from averageRating.
 */
package com.velnemex.nisxp.review.binding

import androidx.databinding.BindingAdapter
import com.velnemex.R
import com.velnemex.nisxp.review.data.OfferReviewHeader
import com.velnemex.sparrow.atoms.RatingBarView

@BindingAdapter("bind:initializeRatingBar")
fun RatingBarView.initializeRatingBar(offerReviewHeader: OfferReviewHeader?) {
    offerReviewHeader?.averageRating?.let {
        // Only the first character is used: "4.7" gives 4, while an empty string or a non-digit
        // first character throws.
        setRating(it.take(1).toInt())
        setStarTint(R.color.nisxp_yellow)
    }
}
