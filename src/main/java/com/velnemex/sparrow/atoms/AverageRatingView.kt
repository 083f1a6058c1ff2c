/*
 * A compound view, inflated from view_average_ratings, that shows an average rating text, a rating
 * icon and a total-review label. Every constructor inflates the same layout into itself, so the
 * child views exist before configure or setOnClickListener is called.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R

class AverageRatingView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.view_average_ratings, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.view_average_ratings, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.view_average_ratings, this)
    }

    /**
     * Each child is looked up by id on every call. drawableRes defaults to the filled star, so
     * callers pass it only when they want a different icon.
     */
    fun configure(averageRatingString: String, totalNumberReviewString: String, @DrawableRes drawableRes: Int = R.drawable.ic_filled_star) {
        findViewById<TextView>(R.id.averageRatingText).text = averageRatingString
        findViewById<ImageView>(R.id.averageRatingImage).setImageResource(drawableRes)
        findViewById<TextView>(R.id.totalNumberReviewLabel).text = totalNumberReviewString
    }

    /**
     * Hands the listener to the inner averageRatingButton instead of this layout, so only taps on
     * that button trigger it. Passing null clears the button's listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<LinearLayout>(R.id.averageRatingButton).setOnClickListener(l)
    }


}
