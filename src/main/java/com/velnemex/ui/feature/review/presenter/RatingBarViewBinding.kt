/*
 * Binding adapter that sets a RatingBarView to the header's average rounded to whole stars (3.5
 * becomes 4) and tints it; a null header or average leaves the view unchanged.
 */
package com.velnemex.ui.feature.review.presenter

import androidx.databinding.BindingAdapter
import com.velnemex.R
import com.velnemex.sparrow.atoms.RatingBarView
import com.velnemex.ui.feature.review.model.OfferReviewHeader
import kotlin.math.roundToInt

@BindingAdapter("bind:initializeRatingBar")
fun RatingBarView.initializeRatingBar(offerReviewHeader: OfferReviewHeader?) {
    offerReviewHeader?.averageRatingNum?.let {
        rating = it.roundToInt()
        starTint = R.color.bittersweet_shimmer
    }
}
