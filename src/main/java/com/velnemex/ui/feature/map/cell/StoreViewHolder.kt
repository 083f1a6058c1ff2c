/*
 * Displays one store as a RecyclerView row. bind fills the title, the address line and the
 * distance (metric or miles), shows or hides the verified icon and the arrow, loads the chain
 * image with Glide, and routes taps on the arrow and on the row to the given callbacks. highlight
 * briefly tints the row background, then restores the theme's selectable background. from inflates
 * a new row.
 */
package com.velnemex.ui.feature.map.cell

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.databinding.ItemShopBinding
import com.velnemex.helper.ShopsHelper
import com.velnemex.ui.feature.map.model.Store

/**
 * StoreViewHolder is a ViewHolder which displays information about a store.
 */
class StoreViewHolder(internal val binding: ItemShopBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved from the theme on first use only; its resourceId is the background the highlight
     * puts back.
     */
    internal val selectableItemBackground: TypedValue by lazy {
        TypedValue().also {
            binding.root.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                it,
                true
            )
        }
    }

    /**
     * No update listener reads the animated value, so this works as a timer: 250 ms after start
     * the row turns light blue, and it stays that way for 1000 ms.
     */
    private val highlightAnimator by lazy {
        ValueAnimator.ofInt(0, 1000).setDuration(1000).apply {
            startDelay = 250
            interpolator = BounceInterpolator()
            doOnStart {
                binding.root.setBackgroundResource(R.color.overlayVeryLightBlue)
            }
            doOnEnd {
                binding.root.setBackgroundResource(selectableItemBackground.resourceId)
            }
            // Cancelling also restores the background, so a stopped highlight never leaves the row
            // tinted.
            doOnCancel {
                binding.root.setBackgroundResource(selectableItemBackground.resourceId)
            }
        }
    }

    fun bind(
        store: Store,
        isMetricSystem: Boolean = true,
        isArrowVisible: Boolean = false,
        actionOnArrow: (Store) -> Unit,
        actionOnClick: (Store) -> Unit
    ) {
        binding.run {
            shopItemTitle.text = store.chainName
            // With address "Main St 5" and city "Rome" this shows "Main St 5 - Rome"; with a null
            // address it shows just the city.
            shopItemAddress.text = store.address?.let { "$it - ${store.city}" } ?: store.city
            shopItemDistance.text = if (isMetricSystem) {
                ShopsHelper.metersDistanceToString(store.distanceFromUser)
            } else {
                // distanceFromUser is in meters, so it is converted to miles before it is
                // formatted.
                ShopsHelper.milesDistanceToString(ShopsHelper.metersToMiles(store.distanceFromUser))
            }
            shopItemVerifiedIcon.isVisible = store.isVerified
            Glide.with(shopItemImage.context)
                .load(store.chainImage)
                .into(shopItemImage)
            shopItemArrow.isVisible = isArrowVisible
            // Listeners are set again on every bind, so a recycled holder passes its current
            // store, not an earlier one.
            shopItemArrow.setOnClickListener { actionOnArrow(store) }
            root.setOnClickListener { actionOnClick(store) }
        }
    }

    fun highlight() {
        highlightAnimator.start()
    }

    companion object {

        /**
         * attachToParent is false because RecyclerView attaches the row itself.
         */
        fun from(parent: ViewGroup): StoreViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return StoreViewHolder(ItemShopBinding.inflate(layoutInflater, parent, false))
        }
    }

}
