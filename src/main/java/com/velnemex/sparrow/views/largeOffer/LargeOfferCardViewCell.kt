/*
 * Binds one large offer card in a RecyclerView: title, up to two brand logos, a swipeable image
 * carousel with page tabs, an optional favorite button, tags, a greyed-out look and an optional
 * custom background. bind is the entry point and runs setupCell, then rebuilds carousel images and
 * tabs, tags, saturation and background. The holder is reused across items, so each step resets
 * the state it touches. The carousel adapter and scroll listener last as long as the holder and
 * keep the selected tab in step with the carousel's scroll position.
 */
package com.velnemex.sparrow.views.largeOffer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.foundation.ui.utils.loadFromImageProvider
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.databinding.CellLargeOfferCardBinding
import com.velnemex.sparrow.extensions.addSaturation
import com.velnemex.sparrow.extensions.addSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.addSaturationFromTextColor
import com.velnemex.sparrow.extensions.removeSaturation
import com.velnemex.sparrow.extensions.removeSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.removeSaturationFromTextColor
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.toDrawable

class LargeOfferCardViewCell(val binding: CellLargeOfferCardBinding) :
    RecyclerView.ViewHolder(binding.root)
{

    /**
     * Passing the root lets a tap on a carousel page be forwarded as a click on the whole card.
     */
    private val offerIconsAdapter = OfferImageCarouselAdapter(binding.root)
    private val snapHelper = PagerSnapHelper()
    /**
     * Captured at construction, before any custom background is set, so updateBackground can
     * restore the layout's own background on a recycled cell.
     */
    private val defaultContainerBackground = binding.container.background

    fun bind(
        uiItem: LargeOfferCardUIItem,
        onTap: () -> Unit,
        onTapClipButton: (FavoriteButtonUIItem) -> Unit,
    ) {
        setupCell(
            uiItem,
            onTap,
            onTapClipButton,
        )
        addOfferIcons(uiItem.imageUrlsList, uiItem.lockedTextRes)
        // Tags are cleared first so a reused cell doesn't keep the previous item's tags next to
        // the new ones.
        clearAllTags()
        addTags(uiItem.offerTagsList)
        updateSaturation(uiItem.isGreyedOut)
        updateBackground(uiItem.customBackground)
    }

    private fun setupCell(
        uiItem: LargeOfferCardUIItem,
        onTap: () -> Unit,
        onTapFavoriteButton: (FavoriteButtonUIItem) -> Unit,
    ) {
        binding.tvProductTitle.text = uiItem.title
        // Index 0 feeds the primary logo and index 1 the secondary logo; a one-element list shows
        // the primary and hides the secondary, and an empty list hides both.
        uiItem.brandImagesList.getOrNull(0)
            ?.let {
                binding.ivPrimaryBrandLogo.visibility = View.VISIBLE
                binding.ivPrimaryBrandLogo.loadFromImageProvider(it)
            } ?: run {
            binding.ivPrimaryBrandLogo.visibility = View.GONE
        }
        uiItem.brandImagesList.getOrNull(1)
            ?.let {
                binding.ivSecondaryBrandLogo.visibility = View.VISIBLE
                binding.ivSecondaryBrandLogo.loadFromImageProvider(it)
            } ?: run {
            binding.ivSecondaryBrandLogo.visibility = View.GONE
        }
        binding.carouselImageOffer.adapter = offerIconsAdapter
        binding.carouselImageOffer.setHasFixedSize(true)
        snapHelper.attachToRecyclerView(binding.carouselImageOffer)
        // setupCell runs on every bind, so removing before adding keeps exactly one registration
        // of the listener.
        binding.carouselImageOffer.removeOnScrollListener(onScrollListener)
        binding.carouselImageOffer.addOnScrollListener(onScrollListener)
        binding.favoriteButton.visibility = if (uiItem.favoriteButtonUIItem == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The tap handler and configuration are applied only when a favorite item exists.
        uiItem.favoriteButtonUIItem?.let {
            binding.favoriteButton.setOnTap(onTapFavoriteButton)
            bindClipButton(uiItem)
        }

        binding.root.setOnClickListener { onTap() }
    }

    /**
     * Can be called on its own to refresh only the favorite button.
     */
    fun bindClipButton(uiItem: LargeOfferCardUIItem) {
        uiItem.favoriteButtonUIItem?.let { binding.favoriteButton.configure(it) }
    }

    private fun clearAllTags() {
        binding.tagsContainer.removeAllViews()
    }

    private fun addTags(offerTagsList: OfferTagsList) {
        binding.tagsContainer.addTags(offerTagsList)
    }

    private fun addOfferIcons(
        iconUrls: List<String>,
        @StringRes lockedTextRes: Int? = null,
    ) {
        // The indicators show only for more than one image: one URL hides them, while three URLs
        // show them with three tabs.
        binding.pageControls.isVisible = iconUrls.count() > 1
        offerIconsAdapter.updateOfferIconsUrls(iconUrls, lockedTextRes)
        binding.pageControls.removeAllTabs()
        // Adds one tab per image and selects the first. The tabs ignore clicks, so the page
        // changes only by swiping, and the scroll listener then moves the selection.
        iconUrls.forEachIndexed { index, _ ->
            val tab = binding.pageControls.newTab()
            tab.view.isClickable = false
            binding.pageControls.addTab(tab, index == 0)
        }
    }

    /*
    *   Coloration/grayscale
    * */
    private fun updateSaturation(isGreyedOut: Boolean) {
        offerIconsAdapter.isGreyedOut = isGreyedOut
        if (isGreyedOut) {
            binding.root.removeSaturationFromBackgroundColor()
            binding.ivPrimaryBrandLogo.removeSaturation()
            binding.ivSecondaryBrandLogo.removeSaturation()
            binding.tvProductTitle.removeSaturationFromTextColor()
        } else {
            binding.root.addSaturationFromBackgroundColor()
            binding.ivPrimaryBrandLogo.addSaturation()
            binding.ivSecondaryBrandLogo.addSaturation()
            binding.tvProductTitle.addSaturationFromTextColor()
        }
    }

    /**
     * A custom background switches the title to the lighter content color; without one, the saved
     * default background and the primary color are restored.
     */
    private fun updateBackground(customBackground: ImageSource?) =
        if (customBackground != null) {
            binding.tvProductTitle.setTextColor(binding.root.context.getColor(R.color.contentLighted))
            binding.container.background = customBackground.toDrawable(binding.root.context)
        } else {
            binding.container.background = defaultContainerBackground
            binding.tvProductTitle.setTextColor(binding.root.context.getColor(R.color.contentPrimary))
        }

    /**
     * When a swipe settles, the first fully visible page selects its tab. If no page is fully
     * visible the position is -1, and the ?. call does nothing when getTabAt returns no tab. The
     * cast requires a LinearLayoutManager.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val currentIndex = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                binding.pageControls.getTabAt(currentIndex)?.select()
            }
        }
    }

    companion object {
        /**
         * Inflates without attaching, because the RecyclerView adds the item view itself.
         */
        fun from(parent: ViewGroup): LargeOfferCardViewCell {
            val binding = CellLargeOfferCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LargeOfferCardViewCell(binding)
        }
    }
}
