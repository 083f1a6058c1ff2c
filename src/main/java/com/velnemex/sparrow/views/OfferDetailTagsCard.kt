/*
 * Shows an elevated, rounded Material card that wraps a tags container and a barrier view.
 * Construction inflates the layout into the card and sets its size, color, elevation and radius.
 * addTags hides the whole card when the list is empty and passes the list on to the container.
 * clearAllTags only removes the container's views and leaves the card's visibility as it is.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.databinding.OfferCardTagsBinding
import com.velnemex.sparrow.extensions.fromDpToPx

internal class OfferDetailTagsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: OfferCardTagsBinding =
        OfferCardTagsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial true does not run the setter, so the barrier starts as the layout defines it;
     * null hides it just as false does.
     */
    var isBarrierVisible: Boolean? = true
        set(value) {
            field = value
            if (value == true) {
                binding.barrierView.visibility = View.VISIBLE
            } else {
                binding.barrierView.visibility = View.GONE
            }
        }

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        setCardBackgroundColor(context.getColor(R.color.bgPrimary))
        cardElevation = resources.getDimension(R.dimen.elevation_6)
        preventCornerOverlap = false

        radius = fromDpToPx(RADIUS_DP).toFloat()
    }

    fun addTags(offerTagsList: OfferTagsList) {
        // allow to hide the card if there is no tags with the current configuration
        visibility = if (offerTagsList.tagsList.isEmpty()) View.GONE else View.VISIBLE
        binding.tagsContainer.addTags(offerTagsList = offerTagsList)
    }

    fun clearAllTags() {
        binding.tagsContainer.removeAllViews()
    }

    private companion object {
        @Deprecated("Take actual corner design into account instead of using a strong dp value")
        const val RADIUS_DP = 12
    }
}
