/*
 * Shows a rating as a row of maxRating star images, centred as a packed ConstraintLayout chain
 * with starHorizontalMargin around each star. Changing the margin, star width or maxRating
 * rebuilds every child, while changing the rating, drawables or tint only redraws them. A new
 * rating is pushed to ratingObservable. When isModifiable is set, the view becomes its own touch
 * listener and turns the touch x position into a rating.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sparrow.R

import io.reactivex.subjects.BehaviorSubject

internal open class RatingBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        // The star width is taken from the laid-out first child, so touches are only mapped
        // correctly after layout.
        val starWidth = getChildAt(0).width
        val starsMarginsWidth = starHorizontalMargin * 2

        // Total width of the row. Adjacent stars are separated by a margin on each side. Example:
        // stars 40 wide, margin 5, five stars gives 50 * 5 - 10 = 240.
        val maxWidth = (starWidth + starsMarginsWidth) * maxRating - starsMarginsWidth

        // Shifts x so 0 is the left edge of the centred row, and caps it at the row's right edge.
        val x = Math.min(event.x - (measuredWidth - maxWidth) / 2f, maxWidth.toFloat())

        val rating = when {
            x < starWidth + starHorizontalMargin  -> 1 //touchOutsideToLeft
            x > maxWidth - (starWidth + starHorizontalMargin) -> maxRating //touchOutsideToRight
            else -> {
                // Between the first and last star, the middle span is split into maxRating - 2
                // steps. Example with the numbers above: realWidth = 240 - 80 - 10 = 150. A touch
                // at x = 100 gives (100 - 45) / 150 * 3 = 1.1, which rounds up to 2, giving a
                // rating of 3.
                val fMaxRating = maxRating - 2f
                val realWidth = maxWidth - getChildAt(0).width * 2 - starHorizontalMargin * 2
                val touchPositionPercent = (x - (getChildAt(0).width + starHorizontalMargin)) / realWidth / (1f / fMaxRating)
                Math.max((1 + Math.ceil(touchPositionPercent.toDouble()).toFloat()).toInt(), 1) // Math.max keeps the rating at least 1
            }
        }
        this.rating = rating
        return true
    }

    companion object {

        private const val DEFAULT_RATING_VALUE = 0

        private const val DEFAULT_MAX_RATING = 5
        private const val DEFAULT_STAR_HORIZONTAL_MARGIN_DP = 5
        private const val DEFAULT_MIN_STAR_WIDTH_DP = 12
        private const val DEFAULT_MAX_STAR_WIDTH_DP = 40
    }


    //region Attrs
    var rating = DEFAULT_RATING_VALUE
        set(rating) {
            // Only a changed value is handled. The stored value is capped at maxRating before the
            // images are redrawn, and then the assigned value is passed to ratingObservable.
            if (field != rating) {
                val value = Math.min(rating, maxRating)
                field = value
                refreshStarsState()
                ratingObservable.onNext(rating)
            }
        }

    var maxRating: Int = DEFAULT_MAX_RATING
        set(maxRating) {
            // Values of zero or less are ignored. The current rating is lowered to fit before the
            // stars are rebuilt.
            if (maxRating > 0) {
                field = maxRating
                this.rating = Math.min(maxRating, rating)
                refreshNbStars()
            }
        }

    var starHorizontalMargin: Int = fromDpToPx(DEFAULT_STAR_HORIZONTAL_MARGIN_DP)
        set(starHorizontalMargin) {
            field = starHorizontalMargin
            refreshNbStars()
        }

    /**
     * Null lets each star flex between the default minimum and maximum widths; a value fixes both
     * bounds to it.
     */
    var starWidth: Int? = null
        set(starWidth) {
            field = starWidth
            refreshNbStars()
        }

    var isModifiable = false
        set(enable) {
            field = enable
            if (enable) {
                setOnTouchListener(this)
            } else {
                setOnTouchListener(null)
            }
        }

    @DrawableRes
    var ratingOffResource: Int = R.drawable.ic_star
        set(ratingImgResource) {
            field = ratingImgResource
            refreshStarsState()
        }

    @DrawableRes
    var ratingOnResource: Int = R.drawable.ic_star_filled
        set(ratingImgResource) {
            field = ratingImgResource
            refreshStarsState()
        }

    /**
     * Colour resource applied as an SRC_IN filter; 0 or less skips tinting.
     */
    @ColorRes
    var starTint: Int = R.color.yellow500
        set(tint) {
            field = tint
            refreshStarsState()
        }

    /**
     * Seeded with the initial rating, so each subscriber receives the current value immediately.
     */
    val ratingObservable: BehaviorSubject<Int> = BehaviorSubject.createDefault(rating)

    init {
        this.initAttributes(attrs)

        refreshNbStars()
    }

    /**
     * Each assignment here goes through a setter and triggers a rebuild. A star width of 0 or an
     * absent star width becomes null, which gives flexible width.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
                attrs,
                com.velnemex.sdk.R.styleable.RatingBarView,
                0, 0)
        try {
            starHorizontalMargin = a.getDimensionPixelOffset(com.velnemex.sdk.R.styleable.RatingBarView_rbv_starHorizontalMargin, starHorizontalMargin)
            val maxStarWidth = a.getDimensionPixelOffset(com.velnemex.sdk.R.styleable.RatingBarView_rbv_starWidth, 0)
            starWidth = if (maxStarWidth <= 0) null else maxStarWidth
        } finally {
            a.recycle()
        }
    }

    //region utils
    private fun refreshNbStars() {
        // All stars are recreated from scratch. New views start with the off drawable, so
        // refreshStarsState runs at the end.
        removeAllViews()

        val starList = mutableListOf<ImageView>(

        )
        for (i in 1..maxRating) {
            val starImageView = ImageView(context)
            starImageView.layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                matchConstraintMinWidth = starWidth ?: fromDpToPx(DEFAULT_MIN_STAR_WIDTH_DP)
                matchConstraintMaxWidth = starWidth ?: fromDpToPx(DEFAULT_MAX_STAR_WIDTH_DP)
            }
            starImageView.adjustViewBounds = true
            starImageView.setImageResource(ratingOffResource)
            // Generated ids are needed because the ConstraintSet links the stars by id.
            starImageView.id = ViewCompat.generateViewId()

            starList.add(starImageView)
        }
        starList.forEach { this.addView(it) }

        val set = ConstraintSet()
        set.clone(this)

        // The packed chain centres the row horizontally. The explicit connections below add
        // starHorizontalMargin between neighbours.
        set.createHorizontalChainRtl(ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, starList.map { it.id }.toIntArray(), null, ConstraintSet.CHAIN_PACKED)
        starList.forEachIndexed { index, startImageView ->
            if (index == 0) {
                set.connect(startImageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            } else {
                set.connect(startImageView.id, ConstraintSet.START, starList[index - 1].id, ConstraintSet.END, starHorizontalMargin)
            }
        }
        starList.forEachIndexed { index, startImageView ->
            if (index == starList.size - 1) {
                set.connect(startImageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                set.connect(startImageView.id, ConstraintSet.END, starList[index + 1].id, ConstraintSet.START, starHorizontalMargin)
            }
        }
        // Tying the top and bottom of each star to the parent centres it vertically.
        starList.forEach {
            set.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        set.applyTo(this)

        refreshStarsState()
    }

    private fun refreshStarsState() {
        // Child i - 1 is star i, so this relies on the child count equalling maxRating. Stars up
        // to the rating use the on drawable and the rest use the off drawable.
        for (i in 1..maxRating) {
            if (i <= rating) {
                (this.getChildAt(i - 1) as ImageView).setImageResource(ratingOnResource)
            } else {
                (this.getChildAt(i - 1) as ImageView).setImageResource(ratingOffResource)
            }
            if (starTint > 0) {
                (this.getChildAt(i - 1) as ImageView).setColorFilter(context.getColor(starTint), PorterDuff.Mode.SRC_IN)
            }
        }
    }

}
