/*
 * Shows an ad banner as a clickable card with rounded corners. The companion factory builds the
 * view and applies an item. Applying an item loads its image with Glide, center-cropped, and sends
 * clicks to the item's callback.
 */
package com.velnemex.sparrow.actions.adsBanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewAdsBannerBinding

class AdsBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Lets callers write AdsBannerView(context, item) to get a configured view.
         */
        operator fun invoke(context: Context, uiItem: AdsBannerUIItem): AdsBannerView {
            return AdsBannerView(context).configure(uiItem)
        }
    }

    private val binding: ViewAdsBannerBinding

    init {
        isClickable = true
        radius = resources.getDimension(R.dimen.radius_md)
        // Passing this card as the attached parent inflates the layout inside it.
        binding = ViewAdsBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun configure(uiItem: AdsBannerUIItem): AdsBannerView {
        Glide.with(context)
            .load(uiItem.backgroundImage)
            .centerCrop()
            .into(binding.adsBannerImage)

        // Replaces any earlier listener, so configuring again binds taps to the new item.
        setOnClickListener { uiItem.onTap() }

        return this
    }
}
