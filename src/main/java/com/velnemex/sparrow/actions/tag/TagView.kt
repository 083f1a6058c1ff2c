/*
 * Renders one OfferTagUIItem as a non-clickable Material chip. setup clears the padding, sets the
 * text and its start padding, and tints the stroke, text and icon with the item's color. It then
 * sets the icon either from a drawable resource or by loading it asynchronously with Glide.
 */
package com.velnemex.sparrow.actions.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagUIItem.IconType
import com.velnemex.sparrow.utils.toString

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tagStyle
) : Chip(context, attrs, defStyleAttr) {

    init {
        // Sets a fixed height from a dimension resource and lets the width wrap the content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelSize(R.dimen.spacing_md)
        )
        isClickable = false
    }

    fun setup(uiItem: OfferTagUIItem) {
        resetChipPadding()
        text = uiItem.title?.toString(context)
        // Start padding before the text is added only when a title exists, so an icon-only tag
        // gets no extra gap after its icon.
        textStartPadding = if (uiItem.title != null)
            context.resources.getDimensionPixelSize(R.dimen.spacing_2xs).toFloat() else 0f

        // A single ColorStateList is used for the stroke, the text and the icon tint, so all three
        // share the item's color.
        with(ColorStateList.valueOf(context.getColor(uiItem.color.rawValue))) {
            chipStrokeColor = this
            setTextColor(this)
            chipIconTint = this
        }

        when (uiItem.icon) {
            is IconType.UrlIcon -> loadIcon(uiItem.icon.url)
            is IconType.ResourceIcon -> {
                setChipIconResource(uiItem.icon.resId)
            }
        }
    }

    private fun loadIcon(iconUrl: String) {
        Glide.with(context)
            .load(iconUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Only a successful load assigns an icon, so a failed load leaves the chip
                    // without one.
                    chipIcon = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun resetChipPadding() = setPaddingRelative(0, 0, 0, 0)
}
