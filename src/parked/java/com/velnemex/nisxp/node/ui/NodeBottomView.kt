/*
 * Bottom bar for an offer, holding a rating card and an offer action bar. The rating card shows
 * only when two conditions agree. A non-blank rating text sets offerRatingVisibility, and each
 * layout pass checks through setCanShowRating whether the card fits beside the action bar. Each
 * path recomputes the card's visibility from both flags, so either may change first. The other
 * members pass clicks, alpha, clip state and action configuration through to the bound views.
 */
package com.velnemex.nisxp.node.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.ViewNodeBottomBinding
import com.velnemex.helpers.MetricsHelper
import com.velnemex.sparrow.views.OfferActionBarView

class NodeBottomView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewNodeBottomBinding.inflate(LayoutInflater.from(context), this, true)

    private var canShowRating = false

    // Null counts as hidden. The card is updated only when the value changes, and it still stays
    // gone while canShowRating is false.
    var offerRatingVisibility: Boolean? = false
        set(value) {
            if (value != field) {
                field = value
                binding.offerRatingCard.visibility=  if (canShowRating && value == true)
                    View.VISIBLE
                else
                    View.GONE

            }
        }

    var offerRating: String? = ""
        set(value) {
            if (value != field) {
                field = value
                // Null, empty and whitespace-only text all hide the card and clear the label.
                if (!value.isNullOrBlank()) {
                    binding.offerRating.text = value
                    offerRatingVisibility = true
                } else {
                    offerRatingVisibility = false
                    binding.offerRating.text = ""
                }
            }
        }


    // Called from every onLayout. Unlike the property setters, it always reapplies visibility,
    // even when nothing changed.
    private fun setCanShowRating(value: Boolean) {
        canShowRating = value
        binding.offerRatingCard.visibility = if (value && offerRatingVisibility == true)
            View.VISIBLE
        else
            View.GONE
    }

    fun setOfferRatingAlpha(alpha: Float) {
        binding.offerRatingCard.alpha = alpha
    }
    fun setOnOfferRatingClick(task: () -> Unit){
        // Replaces any earlier click listener on the card.
        binding.offerRatingCard.setOnClickListener {
            task()
        }
    }


    var clipped: Boolean? = false
        set(value) {
            // No change check is done here. Null is forwarded as not clipped.
            field = value
            binding.offerDetailsActionBar.setClipped(value == true)
        }

    fun configureOfferActionBarView(
        clipAction: ((Boolean) -> Unit)? = null,
        storeAction: (() -> Unit)? = null,
        mainAction: OfferActionBarView.MainAction
    ) {
        binding.offerDetailsActionBar.configureActions(clipAction, storeAction, mainAction)
    }

    fun configureOfferActionBarViewIcons(
        @DrawableRes storeButtonIcon: Int? = null,
        @DrawableRes eligibilityButtonIcon: Int? = null
    ) {
        binding.offerDetailsActionBar.setStoreButtonIcon(storeButtonIcon)
        binding.offerDetailsActionBar.setEligibilityButtonIcon(eligibilityButtonIcon)
    }

    // The rating card is only shown when it fits beside the action bar
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Uses the full screen width, not this view's own width, as the space to fill.
        val availableSpace = MetricsHelper.getScreenWidth()
        val ratingWidth: Int = binding.offerRatingCard.width
        val actionWidth: Int = binding.offerDetailsActionBar.width
        val margin: Int? = (binding.offerRatingCard.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
        // Example: screen 1080, margin 16, rating 200, action bar 800 gives 64. That is above 50,
        // so the card may show.
        val remainWidth = availableSpace - (margin ?: 0) - ratingWidth - actionWidth
        setCanShowRating(remainWidth > 50)

    }
}
