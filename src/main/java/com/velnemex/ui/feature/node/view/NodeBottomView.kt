package com.velnemex.ui.feature.node.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.ViewNodeBottomBinding
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.views.OfferActionBarView

/**
 * Bottom of an offer or corner page: the action bar, with the offer's rating card beside it when
 * there is room.
 */
class NodeBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewNodeBottomBinding.inflate(LayoutInflater.from(context), this, true)

    // Set from the measured widths in onLayout; the card shows only when this and
    // offerRatingVisibility are both true.
    private var canShowRating = false

    var offerRatingVisibility: Boolean? = false
        set(value) {
            if (value != field) {
                field = value
                binding.offerRatingCard.visibility = if (canShowRating && value == true) View.VISIBLE else View.GONE
            }
        }

    var offerRating: String? = ""
        set(value) {
            if (value != field) {
                field = value
                // Null or blank text hides the card and clears the label.
                if (!value.isNullOrBlank()) {
                    binding.offerRating.text = value
                    offerRatingVisibility = true
                } else {
                    offerRatingVisibility = false
                    binding.offerRating.text = ""
                }
            }
        }

    var clipped: Boolean? = false
        set(value) {
            // Null counts as not clipped.
            field = value
            binding.offerDetailsActionBar.isAddedToFavorite = value == true
        }

    private fun setCanShowRating(value: Boolean) {
        canShowRating = value
        binding.offerRatingCard.visibility = if (value && offerRatingVisibility == true) View.VISIBLE else View.GONE
    }

    fun setOfferRatingAlpha(alpha: Float) {
        binding.offerRatingCard.alpha = alpha
    }

    fun setOnOfferRatingClick(task: () -> Unit) {
        binding.offerRatingCard.setOnClickListener { task() }
    }

    fun configureOfferActionBarView(config: OfferActionBarView.OfferActionBarData) {
        binding.offerDetailsActionBar.configureActions(config)
    }

    fun configureCornerActionBarView(config: OfferActionBarView.CornerActionBarData) {
        binding.offerDetailsActionBar.configureActions(config)
    }

    // The rating card is only shown when it fits beside the action bar
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val availableSpace = ScreenHelper.screenWidth
        val margin: Int? = (binding.offerRatingCard.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
        val remainWidth = availableSpace - (margin ?: 0) - binding.offerRatingCard.width - binding.offerDetailsActionBar.width
        setCanShowRating(remainWidth > 50)
    }
}
