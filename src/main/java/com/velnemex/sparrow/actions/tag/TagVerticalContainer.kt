/*
 * Stacks tag chips in a vertical LinearLayout, with a small divider drawable between them and a
 * transparent background.
 */
package com.velnemex.sparrow.actions.tag

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.velnemex.sparrow.R

class TagVerticalContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Draws the divider only between children, so there is no gap above the first tag or below
        // the last.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.divider_spacing_xxs)
        setBackgroundColor(context.getColor(R.color.transparent))
    }

    fun addTags(offerTagsList: OfferTagsList) {
        // Clears the previous tags first, so repeated calls replace the list instead of appending
        // to it.
        removeAllViews()
        offerTagsList.takeItemsToDisplay().forEach { uiItem ->
            val tagView = TagView(context)
            tagView.setup(uiItem)
            addView(tagView)
        }
    }
}
