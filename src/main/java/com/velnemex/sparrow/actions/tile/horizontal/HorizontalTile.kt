/*
 * A card tile for an offer: a title, up to two brand logos, a swipeable row of offer images with a
 * tab indicator, tags and an optional clip button. init sets the size and style and connects the
 * image list to its adapter, a page snap helper and a scroll listener. When scrolling stops, the
 * listener selects the tab that matches the fully visible image, and it reports settling swipes
 * through onVariationsSwipeAction. configure fills in the text, logos, background, colors,
 * saturation and clip button, while addOfferIcons fills the adapter and rebuilds one tab per
 * image.
 */
package com.velnemex.sparrow.actions.tile.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.databinding.ViewHorizontalTileBinding
import com.velnemex.sparrow.extensions.addSaturation
import com.velnemex.sparrow.extensions.addSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.addSaturationFromTextColor
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.removeSaturation
import com.velnemex.sparrow.extensions.removeSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.removeSaturationFromTextColor
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce
import com.velnemex.sparrow.utils.toDrawable
import com.velnemex.sparrow.views.largeOffer.OfferImageCarouselAdapter

class HorizontalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Called each time the image list enters the settling state, for example after a fling or a
     * snap. When it is null, swipes are not reported.
     */
    var onVariationsSwipeAction: (() -> Unit)? = null
    internal val binding: ViewHorizontalTileBinding =
        ViewHorizontalTileBinding.inflate(LayoutInflater.from(context), this, true)
    private val offerIconsAdapter: OfferImageCarouselAdapter

    private val onScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // The cast needs the image list to use a LinearLayoutManager; any other layout
                    // manager throws here.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // If no item is fully visible, this returns RecyclerView.NO_POSITION (-1).
                    // getTabAt then returns null and no tab changes.
                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                    binding.tabLayout.getTabAt(firstVisibleItemPosition)?.select()
                }

                RecyclerView.SCROLL_STATE_SETTLING -> {
                    onVariationsSwipeAction?.invoke()
                }
            }
        }
    }

    init {
        // The adapter is given this tile, so it must be created here, before it is attached to the
        // list below.
        offerIconsAdapter = OfferImageCarouselAdapter(this)

        val height = resources.getDimension(R.dimen.horizontal_tile_height).toInt()
        // Margin and gap are plain dp counts from integer resources, turned into pixels by
        // fromDpToPx.
        val margin = resources.getInteger(R.integer.horizontal_tile_margin)
        val gap = resources.getInteger(R.integer.horizontal_tile_gap)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        layoutParams.setMargins(fromDpToPx(margin), fromDpToPx(gap), fromDpToPx(margin), fromDpToPx(gap))
        this.layoutParams = layoutParams
        setCardBackgroundColor(context.getColor(R.color.bgSecondary))
        radius = resources.getDimension(R.dimen.tile_corner_radius)
        preventCornerOverlap = false
        clipToPadding = true
        isClickable = true
        isFocusable = true

        binding.vpOfferIcons.adapter = offerIconsAdapter
        binding.vpOfferIcons.setHasFixedSize(true)
        // Snapping shows one image per page, so once scrolling stops a single item is fully
        // visible and its index lines up with a tab.
        PagerSnapHelper().attachToRecyclerView(binding.vpOfferIcons)

        // Removing the listener before adding it keeps at most one copy of it registered.
        binding.vpOfferIcons.removeOnScrollListener(onScrollListener)
        binding.vpOfferIcons.addOnScrollListener(onScrollListener)
    }

    fun configure(
        title: String,
        logoUrl: List<String?>,
        isGreyedOut: Boolean,
        favoriteButtonUIItem: FavoriteButtonUIItem?,
        customBackground: ImageSource? = null,
        isWelcomeOffer: Boolean = false,
    ) = apply {
        binding.tvProductTitle.text = title

        // The first URL, if it exists and is not null, becomes the primary logo. An empty list or
        // a null first entry hides the view, and a second entry is handled the same way below.
        logoUrl.getOrNull(0)?.let {
            binding.ivPrimaryBrandLogo.visibility = View.VISIBLE
            Glide.with(binding.ivPrimaryBrandLogo).load(it).into(binding.ivPrimaryBrandLogo)
        } ?: run {
            binding.ivPrimaryBrandLogo.visibility = View.GONE
        }

        logoUrl.getOrNull(1)?.let {
            binding.ivSecondaryBrandLogo.visibility = View.VISIBLE
            Glide.with(binding.ivSecondaryBrandLogo).load(it).into(binding.ivSecondaryBrandLogo)
        } ?: run {
            binding.ivSecondaryBrandLogo.visibility = View.GONE
        }

        updateBackground(customBackground, isWelcomeOffer)
        // The title color is always reset, so a welcome-offer color does not carry over when the
        // tile is configured again as a normal offer.
        updateTextColors(isWelcomeOffer)
        updateSaturation(isGreyedOut)

        // Show clip button only when a favorite button item is given
        val clipButtonVisibility = if (favoriteButtonUIItem != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.clipButton.visibility = clipButtonVisibility

        // When the item is null, the button is hidden and keeps whatever configuration it had
        // before.
        if (favoriteButtonUIItem != null) {
            binding.clipButton.configure(favoriteButtonUIItem)
        }
    }

    fun clearAllTags() {
        binding.tagsContainer.removeAllViews()
    }

    fun addTags(offerTagsList: OfferTagsList) {
        binding.tagsContainer.addTags(offerTagsList)
    }

    /**
     * Converts the array to a list and hands it to the list overload.
     */
    fun addOfferIcons(iconUrls: Array<String>, lockedTextRes: Int? = null) = apply {
        addOfferIcons(iconUrls.toList(), lockedTextRes)
    }

    fun addOfferIcons(iconUrls: List<String?>, lockedTextRes: Int? = null) = apply {
        val iconCount = iconUrls.size
        // The tab strip is hidden for zero or one image; for example, 3 URLs give 3 visible tabs.
        binding.tabLayout.setVisibility(if (iconCount > 1) View.VISIBLE else View.GONE)

        // Null URLs become empty strings, so the adapter gets the same number of entries as there
        // are tabs.
        offerIconsAdapter.updateOfferIconsUrls(iconUrls.map { it.orEmpty() }, lockedTextRes)

        binding.tabLayout.removeAllTabs()
        // One tab is added per URL and only the first is selected. Tab views are not clickable, so
        // only swiping or the scroll listener changes the selection.
        iconUrls.forEachIndexed { index, _ ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                view.isClickable = false
            }, index == 0)
        }
    }

    fun setOnClipButtonClick(action: (() -> Unit)?) {
        // The debounced listener is set even when action is null; in that case a click neither
        // animates nor calls anything.
        binding.clipButton.setOnClickListenerWithDebounce {
            action?.let {
                // Small scale animation
                binding.clipButton.scaleAnimation()

                // Proceed on clip action
                action.invoke()
            }
        }
    }

    /**
     * Grows the view to 1.3 times its size over SCALE_ANIMATION_DURATION. The end action then sets
     * the scale straight back to 1 instead of animating down.
     */
    internal fun View.scaleAnimation() {
        animate()
            .setDuration(SCALE_ANIMATION_DURATION)
            .scaleX(1.3f).scaleY(1.3f)
            .withSafeEndAction(context) {
                scaleX = 1f
                scaleY = 1f
            }.start()
    }

    fun updateSaturation(isGreyedOut: Boolean) {
        // The adapter's grey-out flag is set first, together with the tile's own colors, so the
        // images and the tile match. This method can also be called on its own, without configure.
        offerIconsAdapter.isGreyedOut = isGreyedOut
        if (isGreyedOut) {
            removeSaturationFromBackgroundColor()
            binding.ivPrimaryBrandLogo.removeSaturation()
            binding.ivSecondaryBrandLogo.removeSaturation()
            binding.tvProductTitle.removeSaturationFromTextColor()
        } else {
            addSaturationFromBackgroundColor()
            binding.ivPrimaryBrandLogo.addSaturation()
            binding.ivSecondaryBrandLogo.addSaturation()
            binding.tvProductTitle.addSaturationFromTextColor()
        }
    }

    private fun updateBackground(customBackground: ImageSource?, isWelcomeOffer: Boolean) {
        // A null customBackground clears the container background.
        binding.container.background = customBackground?.toDrawable(context)
        // Welcome offers lie flat with zero elevation; every other offer gets elevation_4.
        cardElevation = if ((isWelcomeOffer)) 0f else resources.getDimension(R.dimen.elevation_4)
    }

    private fun updateTextColors(isWelcomeOffer: Boolean){
        if (isWelcomeOffer) {
            binding.tvProductTitle.setTextColor(context.getColor(R.color.contentLighted))
        } else {
            binding.tvProductTitle.setTextColor(context.getColor(R.color.contentPrimary))

        }
    }

    private companion object {
        @Deprecated("Legacy")
        const val SCALE_ANIMATION_DURATION: Long = 100
    }

}
