/*
 * Lays out tag chips in a wrapping ChipGroup, building one TagView for each tag that
 * OfferTagsList.takeItemsToDisplay returns.
 */
package com.velnemex.sparrow.actions.tag

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup
import com.velnemex.sparrow.R

class TagHorizontalContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    init {
        // Uses the same small spacing between rows and between chips in a row.
        chipSpacingVertical = context.resources.getDimensionPixelSize(R.dimen.spacing_2xs)
        chipSpacingHorizontal = context.resources.getDimensionPixelSize(R.dimen.spacing_2xs)
    }

    /**
     * Appends to the existing children without clearing them, so each call adds another set of
     * tags.
     */
    fun addTags(offerTagsList: OfferTagsList) {
        offerTagsList.takeItemsToDisplay().forEach { uiItem ->
            val tagView = TagView(context)
            tagView.setup(uiItem)
            addView(tagView)
        }
    }
}
