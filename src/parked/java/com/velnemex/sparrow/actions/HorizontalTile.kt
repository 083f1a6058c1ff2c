/*
 * A MaterialCardView that inflates a product tile and shows a title, a description, up to two
 * brand logos, three friend avatars, a heart toggle, a tag area managed by VerticalTagManager and
 * a snapping horizontal pager of offer icons with a tab indicator. Property setters write straight
 * into the child views, and Glide loads every image URL. Greying out removes saturation from the
 * card, the logos and the texts, and through the adapter's flag from every bound offer icon. A
 * scroll listener keeps the selected tab on the page the pager settles on. The configure and add
 * methods return the tile so calls can be chained.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.IconTint
import com.velnemex.sparrow.actions.tag.TagItem
import com.velnemex.sparrow.actions.tag.TagTitle
import com.velnemex.sparrow.actions.tag.VerticalTagManager
import com.velnemex.sparrow.extensions.addSaturation
import com.velnemex.sparrow.extensions.addSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.addSaturationFromTextColor
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.removeSaturation
import com.velnemex.sparrow.extensions.removeSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.removeSaturationFromTextColor

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the tile can be built
 * from code or inflated from XML.
 */
class HorizontalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Milliseconds the heart takes to grow; the return to normal size in scaleAnimation is
         * instant.
         */
        const val SCALE_ANIMATION_DURATION = 100L
    }

    //region Public properties
    /**
     * Icon of the first Facebook friend
     */
    var facebookFirstIconUrl: String? = null
        set(value) {
            // Setting the same URL again skips the reload.
            if (value != field) {
                field = value
                // Null or blank hides the avatar with INVISIBLE rather than GONE, so it keeps its
                // space and the other avatars do not shift.
                if (value == null || value.isBlank()) {
                    findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendOne).visibility = View.INVISIBLE
                } else {
                    findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendOne).visibility = View.VISIBLE
                    // Glide.with(view) ties the request to that view, and into() replaces any
                    // earlier request on the same ImageView.
                    Glide.with(findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendOne))
                        .load(value)
                        .into(findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendOne))
                }
            }
        }

    /**
     * Icon of the second Facebook friend
     */
    var facebookSecondIconUrl: String? = null
        set(value) {
            // Same rules as the first avatar: an unchanged value is ignored, and a blank value
            // hides without collapsing.
            if (value != field) {
                field = value
                if (value == null || value.isBlank()) {
                    findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendTwo).visibility = View.INVISIBLE
                } else {
                    findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendTwo).visibility = View.VISIBLE
                    Glide.with(findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendTwo))
                        .load(value)
                        .into(findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendTwo))
                }
            }
        }

    /**
     * Icon of the third Facebook friend
     */
    var facebookThirdIconUrl: String? = null
        set(value) {
            // Same rules as the first avatar, applied to the third image view.
            if (value != field) {
                field = value
                if (value == null || value.isBlank()) {
                    findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendThree).visibility = View.INVISIBLE
                } else {
                    findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendThree).visibility = View.VISIBLE
                    Glide.with(findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendThree))
                        .load(value)
                        .into(findViewById<ShapeableImageView>(R.id.horizontalTileFacebookFriendThree))
                }
            }
        }

    /**
     * Offer is clipped? - false if not
     */
    var isClipped: Boolean = false
        set(value) {
            // Only swaps the heart drawable between full and outline; the toggling itself happens
            // in setOnHeartClick.
            if (value != field) {
                field = value
                if (value) {
                    findViewById<ImageView>(R.id.ivOfferHeart).setImageResource(R.drawable.ic_icon_offer_heart_full)
                } else {
                    findViewById<ImageView>(R.id.ivOfferHeart).setImageResource(R.drawable.ic_icon_offer_heart)
                }
            }
        }

    /**
     * Because of the equality guard, a fresh tile set to false never calls clearSaturation; only
     * real changes switch between the two saturation paths.
     */
    var isGreyedOut: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                if (value) {
                    applyGreyedOut()
                } else {
                    clearSaturation()
                }
            }
        }

    /**
     * `true` if show the heart icon; `false` otherwise
     */
    var isClippable: Boolean = true
        set(value) {
            // GONE removes the heart from layout entirely, unlike the avatars' INVISIBLE.
            if (value != field) {
                field = value
                if (value) {
                    findViewById<ImageView>(R.id.ivOfferHeart).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.ivOfferHeart).visibility = View.GONE
                }
            }
        }
    //endregion

    //region Private properties
    private val offerIconsAdapter = OfferViewPageAdapter(this)

    // Once scrolling stops, notifies the swipe and selects the tab of the snapped page
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Reacting only to IDLE fires the swipe callback once per settled scroll, not on every
            // drag or settle step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onVariationsSwipeAction?.invoke()

                // The cast throws ClassCastException if the RecyclerView has any other layout
                // manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // With PagerSnapHelper the settled page is fully visible; if none is, this returns
                // NO_POSITION (-1), getTabAt returns null and no tab is selected.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                val tab = findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)
                tab?.select()
            }
        }
    }

    /**
     * Assigned in init, because it needs the inflated tag layout.
     */
    private val verticalTagManager: VerticalTagManager
    //endregion

    //region Init Logic
    init {

        // Must run first: every findViewById here and in the setters depends on the inflated
        // layout.
        inflate(context, R.layout.view_horizontal_tile, this)


        // Fixed height from resources, full parent width, and 20dp side margins with 6dp vertical
        // margins.
        val height = resources.getDimension(R.dimen.horizontal_tile_height).toInt()
        resources.getDimension(R.dimen.horizontal_tile_width)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
            setMargins(20.fromDpToPx(), 6.fromDpToPx(), 20.fromDpToPx(), 6.fromDpToPx())
        }
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.nisxp_elevated_40_background))
        radius = resources.getDimension(R.dimen.tile_corner_radius)
        cardElevation = resources.getDimension(R.dimen.elevation_25)
        // False keeps the content from being padded inward to clear the rounded corners.
        preventCornerOverlap = false
        clipToPadding = true

        // Clickable and focusable so taps forwarded from the offer icons via performClick are
        // handled by the card.
        isClickable = true
        isFocusable = true

        findViewById<RecyclerView>(R.id.vpOfferIcons).adapter = offerIconsAdapter
        // Tells the RecyclerView that adapter changes never alter its own size.
        findViewById<RecyclerView>(R.id.vpOfferIcons).setHasFixedSize(true)
        // Snaps to one page per fling, so the first completely visible item is the page on screen.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.vpOfferIcons))

        verticalTagManager = VerticalTagManager(
            layout = findViewById<LinearLayout>(R.id.rvTags),
            columnSpacing = 4.fromDpToPx(),
        )
        // Removing before adding keeps the listener registered at most once.
        findViewById<RecyclerView>(R.id.vpOfferIcons).removeOnScrollListener(onScrollListener)
        findViewById<RecyclerView>(R.id.vpOfferIcons).addOnScrollListener(onScrollListener)
    }
    //endregion

    //region Public
    fun configure(
        title: String,
        description: String = "",
        logoUrl: List<String> = emptyList(),
        clippable: Boolean = true,
        greyedOut: Boolean = false
    ): HorizontalTile {
        // Each assignment goes through its setter: title, description, clippable and greyed-out
        // apply only on change, while brandLogoUrls reloads every time.
        this.productTitle = title
        this.productDescription = description
        this.brandLogoUrls = logoUrl
        this.isClippable = clippable
        this.isGreyedOut = greyedOut

        return this
    }

    fun clearAllTags() {
        // Clears only the tag area; offer icons and logos are left as they are.
        verticalTagManager.removeAllItems()
    }

    /**
     * Adds the tags one at a time in argument order; the List overload hands them over in one
     * call.
     */
    fun addTags(vararg tagItems: TagItem): HorizontalTile {
        tagItems.forEach {
            verticalTagManager.addItem(it)
        }
        return this
    }

    fun addTags(tagItems: List<TagItem>): HorizontalTile {
        verticalTagManager.addAllItems(tagItems)
        return this
    }

        /**
         * Wraps a plain color int in IconTint.ColorTint and delegates to the IconTint overload.
         */
        fun addTag(text: String? = null, @DrawableRes icon: Int, @ColorInt iconTint: Int, backgroundTint: Int): HorizontalTile = addTag(text, icon, IconTint.ColorTint(iconTint), backgroundTint)
    fun addTag(text: String? = null, @DrawableRes icon: Int, iconTint: IconTint, backgroundTint: Int): HorizontalTile {
        // A null text is passed through to TagTitle, which allows icon-only tags.
        val tag = TagItem(
            title = TagTitle(text = text),
            iconRes = icon,
            iconTint = iconTint,
            backgroundColor = backgroundTint
        )
        verticalTagManager.addItem(tag)
        return this
    }


    fun addOfferIcons(vararg iconUrls: String): HorizontalTile {
        addOfferIcons(iconUrls.toList())
        return this
    }

    fun addOfferIcons(iconUrls: List<String>): HorizontalTile {
        // The indicator shows only for more than one icon: one URL hides it, three URLs show three
        // tabs.
        findViewById<TabLayout>(R.id.tabLayout).isVisible = iconUrls.size > 1
        // The pager data is replaced before the tabs are rebuilt, so the pages and the tabs match
        // one to one.
        offerIconsAdapter.updateOfferIconsUrls(iconUrls)
        // Clearing first stops repeated calls from stacking tabs.
        findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        // One tab per icon serves as a page indicator; tab views are made non-clickable so pages
        // change only by swiping, and only the first tab is selected as it is added.
        iconUrls.forEachIndexed { index, _ ->
            findViewById<TabLayout>(R.id.tabLayout).newTab()
                .also { tab ->
                    tab.view.isClickable = false
                    findViewById<TabLayout>(R.id.tabLayout).addTab(tab, index == 0)
                }
        }
        return this
    }

    /**
     * Each tap animates the heart and flips isClipped before calling action, so the action reads
     * the new state.
     */
    fun setOnHeartClick(action: () -> Unit) {
        findViewById<ImageView>(R.id.ivOfferHeart).setOnClickListener { view ->
            scaleAnimation(view)
            isClipped = !isClipped
            action.invoke()
        }
    }

    /**
     * Grows the view to 1.3x over SCALE_ANIMATION_DURATION, then resets the scale to 1.0 in the
     * end action without animating back.
     */
    private fun scaleAnimation(view: View) {
        view.animate()
            .setDuration(SCALE_ANIMATION_DURATION)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withEndAction {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }
            .start()
    }

    /**
     * Public, and also called by the isGreyedOut setter; calling it directly restores color
     * without changing isGreyedOut.
     */
    fun clearSaturation() {
        addSaturationFromBackgroundColor()

        findViewById<ShapeableImageView>(R.id.ivPrimaryBrandLogo).addSaturation()
        findViewById<ShapeableImageView>(R.id.ivSecondaryBrandLogo).addSaturation()
        findViewById<TextView>(R.id.tvProductTitle).addSaturationFromTextColor()
        findViewById<TextView>(R.id.tvProductDescription).addSaturationFromTextColor()

        // The adapter rebinds all icons only if its flag actually changes.
        offerIconsAdapter.isGreyedOut = false
    }

    /**
     * Mirrors clearSaturation on the same views, in the same order.
     */
    private fun applyGreyedOut() {
        removeSaturationFromBackgroundColor()

        findViewById<ShapeableImageView>(R.id.ivPrimaryBrandLogo).removeSaturation()
        findViewById<ShapeableImageView>(R.id.ivSecondaryBrandLogo).removeSaturation()
        findViewById<TextView>(R.id.tvProductTitle).removeSaturationFromTextColor()
        findViewById<TextView>(R.id.tvProductDescription).removeSaturationFromTextColor()

        offerIconsAdapter.isGreyedOut = true
    }

    /**
     * Called by the scroll listener each time the pager settles.
     */
    var onVariationsSwipeAction: (() -> Unit)? = null

    fun setAnimatedBackground(@DrawableRes drawableRes: Int): HorizontalTile {
        return this
    }

    //endregion

    //region Product
    /**
     * Product title
     */
    var productTitle: String = ""
        set(value) {
            // Updates the title view only when the text changes.
            if (value != field) {
                field = value
                findViewById<TextView>(R.id.tvProductTitle).text = value
            }
        }

    var productDescription: String = ""
        set(value) {
            // Updates the description view only when the text changes.
            if (value != field) {
                field = value
                findViewById<TextView>(R.id.tvProductDescription).text = value
            }
        }

    /**
     * Brand logo urls
     */
    var brandLogoUrls: List<String> = emptyList()
        set(value) {
            // There is no equality guard, so assigning the same list loads both logos again.
            field = value
            // Entry 0 fills the primary logo and entry 1 the secondary; a missing entry hides its
            // view with GONE. One URL shows only the primary logo, and an empty list hides both.
            value.getOrNull(0)?.let {
                findViewById<ShapeableImageView>(R.id.ivPrimaryBrandLogo).visibility = View.VISIBLE
                Glide.with(findViewById<ShapeableImageView>(R.id.ivPrimaryBrandLogo))
                    .load(it)
                    .into(findViewById<ShapeableImageView>(R.id.ivPrimaryBrandLogo))
            } ?: run {
                findViewById<ShapeableImageView>(R.id.ivPrimaryBrandLogo).visibility = View.GONE
            }
            value.getOrNull(1)?.let {
                findViewById<ShapeableImageView>(R.id.ivSecondaryBrandLogo).visibility = View.VISIBLE
                Glide.with(findViewById<ShapeableImageView>(R.id.ivSecondaryBrandLogo))
                    .load(it)
                    .into(findViewById<ShapeableImageView>(R.id.ivSecondaryBrandLogo))
            } ?: run {
                findViewById<ShapeableImageView>(R.id.ivSecondaryBrandLogo).visibility = View.GONE
            }
        }
    //endregion

    //region Multi variations
    /**
     * Class responsible of displaying offer variations
     */
    private class OfferViewPageAdapter(private val rootView: View) : RecyclerView.Adapter<OfferViewPageAdapter.PagerViewHolder>() {

        /**
         * The item view is the ImageView itself; the private constructor forces creation through
         * from().
         */
        class PagerViewHolder private constructor(private val rootView: ImageView) : RecyclerView.ViewHolder(rootView) {

            fun bind(iconUrl: String, isGreyedOut: Boolean) {

                // fitCenter scales the icon to fit inside the view and keeps its aspect ratio.
                Glide.with(rootView)
                    .load(iconUrl)
                    .fitCenter()
                    .into(rootView)

                // Set on every bind because views are recycled and would otherwise keep the
                // previous icon's saturation.
                if (isGreyedOut) {
                    rootView.removeSaturation()
                } else {
                    rootView.addSaturation()
                }
            }

            companion object {

                /**
                 * Inflates with attachToRoot false, because the RecyclerView attaches the view
                 * itself.
                 */
                fun from(parent: ViewGroup): PagerViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_offer_image,
                            parent,
                            false
                        ) as ImageView
                    return PagerViewHolder(view)
                }
            }
        }

        private var offerIcons: List<String> = emptyList()
        var isGreyedOut: Boolean = false
            set(value) {
                if (value != field) {
                    field = value
                    // Rebinds every visible item so each bind applies the new saturation.
                    notifyDataSetChanged()
                }
            }

        private var oldY = 0f

        fun updateOfferIconsUrls(iconUrls: List<String>) {
            offerIcons = iconUrls
            // Full refresh, because the old and new lists are not compared.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder = PagerViewHolder.from(parent)

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(offerIcons[position], isGreyedOut)
            // Forwards the tap to the tile, so tapping an offer icon acts like tapping the card.
            holder.itemView.setOnClickListener {
                rootView.performClick()
            }
        }

        /**
         * The page count equals the number of URLs, so an empty list shows no pages.
         */
        override fun getItemCount(): Int = offerIcons.size
    }
    //endregion

}
