/*
 * Shows an ad banner as a clickable, rounded Material card whose layout is inflated at
 * construction; configure then loads the background image with Glide, center-cropped, and routes
 * taps to the data's callback.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewAdsBannerBinding

class AdsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Lets callers write AdsBannerView(context, data) to build and configure in one call.
         */
        operator fun invoke(context: Context, data: AdsBannerViewData): AdsBannerView {
            return AdsBannerView(context).configure(data)
        }
    }

    private val binding: ViewAdsBannerBinding

    init {
        isClickable = true
        this.radius = context.resources.getDimension(R.dimen.ads_banner_radius)

        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // Passing this card with attach set to true adds the inflated layout as its child.
        this.binding = ViewAdsBannerBinding.inflate(layoutInflater, this, true)
    }

    fun configure(data: AdsBannerViewData): AdsBannerView {
        Glide.with(context).load(data.backgroundImage).centerCrop()
            .into(binding.adsBannerImage)

        this.setOnClickListener {
            data.touchUp()
        }
        return this
    }
}
