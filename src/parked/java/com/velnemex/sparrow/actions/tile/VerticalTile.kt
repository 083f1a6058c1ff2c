/*
 * A Material card that shows a product's title, description, icon and a heart toggle, with an
 * empty top container that subclasses fill with their own view through addToParent. Subclasses
 * also assign verticalTagManager; until they do, every tag method does nothing, because each call
 * goes through a null-safe access. configure and the tag methods return the tile itself, so calls
 * can be chained, and setOnHeartClick reports heart taps. removeSaturation greys out the card's
 * shared views, and subclasses extend it for views of their own.
 */
package com.velnemex.sparrow.actions.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.IconTint
import com.velnemex.sparrow.actions.tag.TagItem
import com.velnemex.sparrow.actions.tag.TagTitle
import com.velnemex.sparrow.actions.tag.VerticalTagManager
import com.velnemex.sparrow.databinding.ViewVerticalTileBinding
import com.velnemex.sparrow.extensions.removeSaturation
import com.velnemex.sparrow.extensions.removeSaturationFromBackgroundColor
import com.velnemex.sparrow.extensions.removeSaturationFromTextColor

open class VerticalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Left null here; the tag list view it drives lives in a subclass's binding.
     */
    protected var verticalTagManager: VerticalTagManager? = null
    /**
     * Attached immediately, so the base layout is already the card's child before subclass
     * initializers run and call addToParent or setTextViewsMaxLines.
     */
    private val binding: ViewVerticalTileBinding = ViewVerticalTileBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    var productTitle: String = ""
        set(value) {
            if (value != field) {
                field = value
                binding.tvProductTitle.text = value
            }
        }

    var productDescription: String = ""
        set(value) {
            if (value != field) {
                field = value
                binding.tvProductDescription.text = value
            }
        }

    /**
     * An unchanged URL skips the Glide load; because the initial value is empty, a first
     * assignment of an empty string loads nothing.
     */
    var productIconUrl: String = ""
        set(value) {
            if (value != field) {
                field = value
                Glide.with(binding.ivOfferIcon).load(value).into(binding.ivOfferIcon)
            }
        }
    /**
     * No equality check: every assignment, even an unchanged one, resets the heart drawable to
     * full or outline.
     */
    var isClipped: Boolean = false
        set(value) {
            field = value
            binding.ivOfferHeart.setImageResource(
                if (value) R.drawable.ic_icon_offer_heart_full else R.drawable.ic_icon_offer_heart
            )
        }
    var isClippable: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                if (value) {
                    binding.ivOfferHeart.visibility = View.VISIBLE
                } else {
                    binding.ivOfferHeart.visibility = View.GONE
                }
            }
        }

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.nisxp_elevated_40_background))
        setCardElevation(resources.getDimension(R.dimen.elevation_25))
        preventCornerOverlap = true
        clipToPadding = true
    }

    protected open fun removeSaturation() {
        // Hides the heart directly rather than through isClippable, so that property's stored
        // value is left as it was.
        binding.ivOfferHeart.visibility = View.GONE
        binding.ivOfferIcon.removeSaturation()
        binding.tvProductTitle.removeSaturationFromTextColor()
        binding.tvProductDescription.removeSaturationFromTextColor()
        removeSaturationFromBackgroundColor()
    }

    protected fun setTextViewsMaxLines(maxLines: Int) {
        binding.tvProductTitle.maxLines = maxLines
        binding.tvProductDescription.maxLines = maxLines
    }

    fun configure(
        title: String,
        description: String = "",
        iconUrl: String,
        clippable: Boolean = true
    ): VerticalTile = this.apply {
        productTitle = title
        productDescription = description
        productIconUrl = iconUrl
        isClippable = clippable
    }

    fun setOnHeartClick(action: (isClipped: Boolean) -> Unit) {
        binding.ivOfferHeart.setOnClickListener {
            scaleAnimation(it)
            // The callback gets the state from before the toggle: a tile that was not clipped
            // flips to the full heart and then calls action(false).
            val clipped = isClipped
            isClipped = !isClipped
            action(clipped)
        }
    }

    /**
     * Wraps a plain color int in IconTint.ColorTint and forwards it to the overload below.
     */
    fun addTag(
        text: String? = null,
        icon: Int,
        iconTint: Int,
        backgroundTint: Int
    ): VerticalTile = addTag(
        text = text,
        icon = icon,
        iconTint = IconTint.ColorTint(iconTint),
        backgroundTint = backgroundTint
    )

    fun addTag(
        text: String? = null,
        icon: Int,
        iconTint: IconTint,
        backgroundTint: Int
    ): VerticalTile {
        verticalTagManager?.addItem(
            TagItem(
                title = TagTitle(text = text),
                icon = icon,
                iconTint = iconTint,
                backgroundTint = backgroundTint
            )
        )
        return this
    }

    fun addTags(vararg tagItems: TagItem): VerticalTile {
        tagItems.forEach {
            verticalTagManager?.addItem(it)
        }
        return this
    }

    /**
     * Hands the whole list to the manager in one call, rather than adding items one at a time as
     * the vararg overload does.
     */
    fun addTags(tagItems: List<TagItem>): VerticalTile {
        verticalTagManager?.addAllItems(tagItems)
        return this
    }

    fun clearAllTags() {
        verticalTagManager?.removeAllItems()
    }

    // Grows the view, then snaps it back to its normal scale once the animation ends
    protected fun scaleAnimation(view: View) {
        view.animate()
            .setDuration(SCALE_ANIMATION_DURATION)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withEndAction {
                view.scaleX = 1f
                view.scaleY = 1f
            }
            .start()
    }


    protected fun addToParent(view: View) {
        // Clearing first keeps at most one custom top view in the container.
        binding.topContainer.removeAllViews()
        binding.topContainer.addView(view)
    }

    private companion object {
        /**
         * Milliseconds for the heart to grow to 1.3 times its size before it snaps back.
         */
        @Deprecated("Useless duration")
        const val SCALE_ANIMATION_DURATION = 100L
    }
}
