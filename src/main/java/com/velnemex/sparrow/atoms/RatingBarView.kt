/*
 * Draws a row of stars in which the first `rating` stars show a filled drawable and the rest show
 * an outline, and lets touch change the rating when isModifiable is on. refreshNbStars rebuilds
 * maxRating ImageViews in a packed, centred horizontal chain. refreshStarsState only swaps the
 * drawables and tint on the children that already exist. onTouch depends on that centred layout to
 * turn an x position into a rating.
 */
package com.velnemex.sparrow.atoms

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.fromDpToPx

import io.reactivex.subjects.BehaviorSubject

import kotlin.math.ceil

open class RatingBarView : ConstraintLayout, View.OnTouchListener {

    /**
     * The view is its own touch listener, and removing it stops touches from changing the rating.
     */
    var isModifiable: Boolean = false
        set(value) {
            field = value
            if (value) {
                this.setOnTouchListener(this)
            } else {
                this.setOnTouchListener(null)
            }
        }

    /**
     * This is a color resource id, applied only when it is above 0.
     */
    @ColorRes
    var starTint: Int = 0
        set(value) {
            field = value
            refreshStarsState()
        }

    var rating: Int = 0
        set(value) {
            if (field != value) {
                // Only the upper bound is enforced; for example, setting 7 with maxRating 5 stores
                // 5.
                field = minOf(value, maxRating)
                refreshStarsState()
                ratingObservable.onNext(value)
            }
        }

    private var maxRating = 5
        set(value) {
            // Non-positive counts are ignored.
            if (value > 0) {
                field = value
                rating = minOf(value, rating)
                refreshNbStars()
            }
        }

    private var ratingOffResource = R.drawable.ic_star
        set(value) {
            field = value
            refreshStarsState()
        }
    private var ratingOnResource = R.drawable.ic_star_filled
        set(value) {
            field = value
            refreshStarsState()
        }

    private var starHorizontalMargin = 5.fromDpToPx()
        set(value) {
            field = value
            refreshNbStars()
        }

    var starWidth: Int? = null
        set(value) {
            field = value
            refreshNbStars()
        }

    private val ratingObservable = BehaviorSubject.createDefault(0)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
        refreshNbStars()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RatingBarView, 0, 0).run {

            try {
                starHorizontalMargin = getDimensionPixelOffset(
                        R.styleable.RatingBarView_rbv_starHorizontalMargin,
                        starHorizontalMargin)
                // A missing or zero width becomes null, which leaves each star free to size
                // between 12dp and 40dp.
                starWidth = getDimensionPixelOffset(R.styleable.RatingBarView_rbv_starWidth, 0)
                        .takeIf { width -> width > 0 }
            } finally {
                recycle()
            }
        }
    }

    // Maps the touch position across the centred row of stars to a rating
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val margin = starHorizontalMargin
        val firstStar = getChildAt(0)
        // Neighbouring stars are separated by two margins, the end margin of one plus the start
        // margin of the next. For example, width 40, margin 10 and maxRating 5 give 60*5-20 = 280.
        val totalWidth = ((firstStar.width + 2 * margin) * maxRating) - 2 * margin
        // Subtracts the left gap of the centred row and caps the value at the row's end. For
        // example, measuredWidth 400 leaves a 60px gap, so x 90 becomes 30.
        val touchPosition =
                minOf(event.x - (measuredWidth - totalWidth) / 2f, totalWidth.toFloat())

        // Any touch before the first star's width plus one margin gives 1, so a touch never yields
        // 0; in the example, 30 < 50 gives 1 and anything over 230 gives 5.
        rating = when {
            touchPosition < (firstStar.width + margin) -> 1
            touchPosition > (totalWidth - (firstStar.width + margin)) -> maxRating
            else -> {
                // The middle stars share what is left. For example, usable = 280-80-20 = 180 and
                // step = 1/3; a position of 140 gives progress 0.5, and ceil(1.5)+1 = 3.
                val usableWidth = totalWidth - 2 * getChildAt(0).width - 2 * margin
                val startXStep = 1f / (maxRating - 2)
                val progress =
                        (touchPosition - (getChildAt(0).width + margin)) / usableWidth
                maxOf(ceil(progress / startXStep).toInt() + 1, 1)
            }
        }

        // Consuming the down event keeps move events arriving, so dragging updates the rating.
        return true
    }

    private fun refreshNbStars() {
        // Clearing first keeps the child count equal to maxRating, which refreshStarsState indexes
        // by.
        this.removeAllViews()

        val allViews =
                List(maxRating) {
                    ImageView(context).apply {
                        // A width of 0 lets the constraints size each star within the min and max
                        // bounds, and adjustViewBounds makes the height follow the drawable's
                        // aspect ratio.
                        layoutParams = LayoutParams(
                                0,
                                LayoutParams.WRAP_CONTENT).apply {
                            matchConstraintMinWidth = starWidth ?: 12.fromDpToPx()
                            matchConstraintMaxWidth = starWidth ?: 40.fromDpToPx()
                        }
                        adjustViewBounds = true
                        setImageResource(ratingOffResource)
                        id = ViewCompat.generateViewId()
                    }
                }

        allViews.forEach { addView(it) }
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // The start and end based chain follows layout direction, and packing keeps the stars
        // centred together.
        constraintSet.createHorizontalChainRtl(
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                allViews.map { it.id }.toIntArray(),
                null,
                ConstraintSet.CHAIN_PACKED)
        // Re-links start and end with starHorizontalMargin, which the chain call did not apply.
        allViews.forEachIndexed { index, imageView ->
            if (index == 0) {
                constraintSet.connect(
                        imageView.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START)
            } else {
                constraintSet.connect(
                        imageView.id,
                        ConstraintSet.START,
                        allViews[index - 1].id,
                        ConstraintSet.END,
                        starHorizontalMargin)
            }
        }
        allViews.forEachIndexed { index, imageView ->
            if (index == allViews.size - 1) {
                constraintSet.connect(
                        imageView.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END)
            } else {
                constraintSet.connect(
                        imageView.id,
                        ConstraintSet.END,
                        allViews[index + 1].id,
                        ConstraintSet.START,
                        starHorizontalMargin)
            }
        }
        allViews.forEach {
            constraintSet.connect(
                    it.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP)
            constraintSet.connect(
                    it.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM)
        }

        constraintSet.applyTo(this)
        refreshStarsState()
    }

    private fun refreshStarsState() {
        // Ratings count from 1 while children count from 0; for example, rating 3 fills children 0
        // to 2.
        for (i in 1..maxRating) {
            with(getChildAt(i - 1) as ImageView) {
                if (i <= rating) {
                    setImageResource(ratingOnResource)
                } else {
                    setImageResource(ratingOffResource)
                }

                if (starTint > 0) {
                    // SRC_IN keeps the drawable's shape and replaces its color with the tint.
                    setColorFilter(context.getColor(starTint), PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }
}
