/*
 * Bottom card with rounded top corners that shows an offer name, a discover button and an optional
 * star rating, then slides into place. configure fills the views and returns the card, so
 * showBottomSheet can be chained onto it. showBottomSheet runs a single translationY animator
 * built at construction. The button hands clicks to whichever action was last stored in
 * discoverButtonOnClick.
 */
package com.velnemex.sparrow.actions

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewTeaserBottomSheetBinding
import com.velnemex.sparrow.utils.StringSource

class TeaserBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ViewTeaserBottomSheetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Full width; the height follows the content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setCardBackgroundColor(context.getColor(R.color.bgSecondary))
        cardElevation = 0f
        shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopRightCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.spacing_lg))
            .setTopLeftCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.spacing_lg))
            .build()
        binding.ratingBar.apply {
            starWidth = getResources().getDimensionPixelSize(R.dimen.spacing_md)
            starTint = R.color.yellow500
        }
    }

    /**
     * Start and end are fixed when this initializer runs, after init: from the translationY at
     * that moment to 0.
     */
    private val showAnimation = ObjectAnimator.ofFloat(
        this,
        "translationY",
        translationY,
        0f
    ).apply {
        interpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * A null assignment is ignored, keeping the previous action; the click listener reads the
     * property at click time.
     */
    var discoverButtonOnClick: (() -> Unit)? = null
        set(value) {
            value?.let {
                field = it
                binding.discoverButton.setOnClickListener { discoverButtonOnClick!!() }
            }
        }

    fun configure(offerName: String, discoverButtonLabel: String, discoverButtonAction: (() -> Unit)? = null, rating: Int?): TeaserBottomSheet {
        binding.offerName.text = offerName
        binding.discoverButton.setButtonText(StringSource.String(discoverButtonLabel))
        discoverButtonOnClick = discoverButtonAction
        // A null rating leaves bar and label as they were, since only this branch makes them
        // visible. Rating 4 sets the bar to 4 and formats the label with "4".
        rating?.let {
            binding.ratingBar.rating = it
            binding.ratingBar.visibility = View.VISIBLE
            binding.ratingLabel.apply {
                text = this@TeaserBottomSheet.resources.getString(R.string.rating_label, it.toString())
                visibility = View.VISIBLE
            }
        }
        return this
    }

    /**
     * With the defaults the slide starts after 500 ms and lasts 1000 ms.
     */
    fun showBottomSheet(animationDuration: Long = SHOW_ANIMATION_DURATION, animationDelay: Long = SHOW_ANIMATION_DELAY) {
        showAnimation.duration = animationDuration
        showAnimation.startDelay = animationDelay
        showAnimation.start()
    }

    companion object {
        private const val SHOW_ANIMATION_DELAY = 500L
        private const val SHOW_ANIMATION_DURATION = 1000L
    }
}
