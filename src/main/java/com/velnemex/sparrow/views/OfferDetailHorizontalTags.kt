/*
 * Horizontal LinearLayout that inflates its tag layout and hands every add and clear operation to
 * a HorizontalTagManager. The manager is built over this view with 8dp of right spacing per tag.
 * The add methods return the view so calls can be chained.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.HorizontalTagManager
import com.velnemex.sparrow.actions.tag.TagItem
import com.velnemex.sparrow.extensions.fromDpToPx

class OfferDetailHorizontalTags @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val horizontalTagManager: HorizontalTagManager

    init {
        LayoutInflater.from(context).inflate(R.layout.offer_horizontal_tags, this)
        layoutParams =  LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        val spacing = fromDpToPx(8)
        // The manager is created last, after the layout is inflated and the orientation is set, so
        // it works against the finished container.
        horizontalTagManager = HorizontalTagManager(this, rightPX = spacing)
    }

    fun addTag(horizontalTag: TagItem): OfferDetailHorizontalTags {
        horizontalTagManager.addItem(horizontalTag)
        return this
    }

    fun addAllTags(horizontalTags: List<TagItem>): OfferDetailHorizontalTags {
        horizontalTagManager.addAllItems(horizontalTags)
        return this
    }

    /**
     * Returns Unit, so unlike the add methods this call cannot be chained.
     */
    fun clearAllTags() {
        horizontalTagManager.removeAllItems()
    }
}
