/*
 * Displays one user review as a rounded, elevated card whose constructor inflates the review
 * layout and styles it. configure fills name, time, star rating and text, and builds an
 * accessibility description from them. Each value is cached, and its private setter updates the
 * views only when the new value differs from the cached one.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewReviewCardBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlin.ranges.coerceIn

class OfferUserReviewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    companion object {
        private const val CARD_RADIUS_DP = 24
    }

    /**
     * Inflated with the card as parent and attached at once, so the child views exist before init
     * styles the card.
     */
    private val binding = ViewReviewCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var userName = ""
    private var submittedSince = ""
    /**
     * Starts at 0, and the strings start empty, so a first configure with rating 0 or empty text
     * leaves those views as inflated.
     */
    private var rating = 0
    private var verbatim = ""

    init {
        setCardBackgroundColor(context.getColor(R.color.bgSecondary))
        cardElevation = resources.getDimension(R.dimen.elevation_12)
        preventCornerOverlap = false
        radius = CARD_RADIUS_DP.fromDpToPx().toFloat()

        binding.rbReviewerRating.starTint = R.color.yellow500
    }

    fun configure(userName: String, submittedSince: String, rating: Int, verbatim: String = "") {
        setUserName(userName)
        setSubmittedSince(submittedSince)
        // Clamps before caching, so 7 becomes 5 and -2 becomes 0.
        setRating(rating.coerceIn(0..5))
        setVerbatim(verbatim)
        contentDescription = "$userName, $rating, $submittedSince, $verbatim"
    }

    private fun setUserName(value: String) {
        if (value == userName) return
        userName = value
        binding.reviewerName.text = userName
    }

    private fun setSubmittedSince(value: String) {
        if (value == submittedSince) return
        submittedSince = value
        binding.reviewTime.text = submittedSince
    }

    private fun setRating(value: Int) {
        if (value == rating) return
        rating = value
        binding.rbReviewerRating.rating = rating
        // Appends a fixed decimal to the whole-number rating, so 4 reaches the label string as
        // "4.0".
        binding.tvRatingPoint.text = resources.getString(R.string.rating_label, "$rating.0")
    }

    private fun setVerbatim(value: String) {
        if (value == verbatim) return
        verbatim = value
        binding.reviewerText.text = verbatim
    }
}
