/*
 * A card view that shows a product title, an optional favorite button, tags and a horizontally
 * paged strip of offer images, with tab dots as the page indicator. The first init block inflates
 * the binding before the later initializers and the second init block use it. Callers chain
 * configure and addOfferIcons, which both return the tile. Subclasses can swap the top content,
 * limit the title's lines and grey the tile out.
 */
package com.velnemex.sparrow.actions.tile.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.databinding.ViewVerticalTileBinding
import com.velnemex.sparrow.extensions.removeSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.removeSaturationFromTextColor
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce
import com.velnemex.sparrow.views.largeOffer.OfferImageCarouselAdapter

open class VerticalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Assigned by initViewBinding from the first init block; Kotlin runs initializers and init
     * blocks in textual order, so everything declared below sees it assigned.
     */
    internal lateinit var binding: ViewVerticalTileBinding

    /**
     * Invoked each time the image strip enters the settling state, that is, after the user
     * releases it and the snap helper animates to a page.
     */
    var onVariationsSwipeAction: (() -> Unit)? = null

    init {
        initViewBinding()
    }

    private val offerIconsAdapter: OfferImageCarouselAdapter = OfferImageCarouselAdapter(this)

    // Keeps the tab indicator in sync with the snapped page and reports swipes
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // The cast throws if the strip is given a layout manager that is not a
                    // LinearLayoutManager.
                    val layoutManager = recyclerView.layoutManager as (LinearLayoutManager)
                    // Returns NO_POSITION (-1) when no item is fully visible; getTabAt then
                    // returns null, so the safe call skips the selection.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    binding.tabLayout.getTabAt(position)?.select()
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    onVariationsSwipeAction?.invoke()
                }
            }
        }
    }

    init {
        setCardBackgroundColor(context.getColor(R.color.bgSecondary))
        cardElevation = resources.getDimension(R.dimen.elevation_4)
        preventCornerOverlap = true
        clipToPadding = true

        binding.offerIcons.adapter = offerIconsAdapter
        binding.offerIcons.setHasFixedSize(true)
        // Makes every swipe stop on exactly one page, so the first completely visible item is the
        // current page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.offerIcons)
        // Removing before adding keeps the listener registered only once.
        binding.offerIcons.removeOnScrollListener(onScrollListener)
        binding.offerIcons.addOnScrollListener(onScrollListener)
    }

    private fun initViewBinding() {
        binding = ViewVerticalTileBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun configure(
        title: String,
        contentDescription: StringSource,
        favoriteButtonUIItem: FavoriteButtonUIItem?
    ): VerticalTile {
        binding.tvProductTitle.text = title
        // Hidden when null, so a button from an earlier configure call does not stay visible;
        // configure is only applied to the button when an item is given.
        binding.favoriteButton.visibility =
            if (favoriteButtonUIItem != null) View.VISIBLE else View.GONE
        favoriteButtonUIItem?.let { binding.favoriteButton.configure(it) }
        setContentDescription(
            ContentDescription(
                label = Label.Text(contentDescription)
            )
        )
        // Gives the click action a custom spoken label.
        accessibilityCompat { _, info ->
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK,
                    context.getString(R.string.offer_detail_accessibility_hint))
            )
        }
        return this
    }

    fun addOfferIcons(iconUrls: Array<String>, @StringRes lockedTextRes: Int? = null): VerticalTile {
        addOfferIcons(iconUrls.toList(), lockedTextRes)
        return this
    }

    /**
     * Rebuilds the indicator on every call, with one tab per URL and the first one selected. For
     * example, three URLs make the tabs visible with three tabs and tab 0 selected. A single URL
     * still gets one tab, but the tab row is hidden.
     */
    fun addOfferIcons(iconUrls: List<String>, @StringRes lockedTextRes: Int? = null): VerticalTile {
        binding.tabLayout.visibility =
            if (iconUrls.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        offerIconsAdapter.updateOfferIconsUrls(iconUrls, lockedTextRes)
        binding.tabLayout.removeAllTabs()
        iconUrls.indices.forEach { index ->
            binding.tabLayout.newTab().apply {
                // Tabs are not clickable, so the indicator only follows scrolling.
                view.isClickable = false
                binding.tabLayout.addTab(this, index == 0)
            }
        }

        return this
    }

    /**
     * Greys the tile: it hides the favorite button, marks the adapter as greyed out and
     * desaturates the title text and the card background.
     */
    protected open fun removeSaturation() {
        binding.favoriteButton.visibility = View.GONE
        offerIconsAdapter.isGreyedOut = true
        binding.tvProductTitle.removeSaturationFromTextColor()
        this.removeSaturationFromBackgroundColor()
    }

    fun setOnFavoriteButtonClick(action: (() -> Unit)?) {
        binding.favoriteButton.setOnClickListenerWithDebounce {
            // With a null action the debounced click does nothing and plays no animation.
            action?.let {
                binding.favoriteButton.scaleAnimation()
                it.invoke()
            }
        }
    }

    fun clearAllTags() {
        binding.tagsContainer.removeAllViews()
    }

    fun addTags(offerTagsList: OfferTagsList) {
        binding.tagsContainer.addTags(offerTagsList)
    }

    /**
     * Clears the container first, so it holds at most the one view supplied here.
     */
    protected fun addToParent(view: View) {
        binding.topContainer.removeAllViews()
        binding.topContainer.addView(view)
    }

    protected fun setTextViewsMaxLines(maxLines: Int) {
        binding.tvProductTitle.setMaxLines(maxLines)
    }

    /**
     * Grows the view to 1.3 times its size over SCALE_ANIMATION_DURATION milliseconds, then the
     * end action snaps it back to its normal scale.
     */
    protected fun View.scaleAnimation() {
        animate()
            .setDuration(SCALE_ANIMATION_DURATION)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withSafeEndAction(context) {
                scaleX = 1f
                scaleY = 1f
            }.also { viewPropertyAnimator -> viewPropertyAnimator.start() }
    }

    private companion object {
        const val SCALE_ANIMATION_DURATION = 100L
    }
}
