/*
 * Gives every RecyclerView item the same base offsets and adds extra offsets at the first and last
 * adapter positions. With a single item, both extras are added on top of the base.
 */
package com.velnemex.sparrow.actions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing in px around each item. The first and last items get their first* and last* values
 * added to the common ones.
 */
open class SpaceItemDecorationWithPixels(
    private val top: Int = 0,
    private val left: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val firstTop: Int = 0,
    private val firstLeft: Int = 0,
    private val firstRight: Int = 0,
    private val firstBottom: Int = 0,
    private val lastTop: Int = 0,
    private val lastLeft: Int = 0,
    private val lastRight: Int = 0,
    private val lastBottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed can report NO_POSITION (-1); it then gets only the base offsets.
        val position = parent.getChildAdapterPosition(view)
        outRect.set(left, top, right, bottom)
        if (position == 0) {
            outRect.left += firstLeft
            outRect.top += firstTop
            outRect.right += firstRight
            outRect.bottom += firstBottom
        }
        // Example: bottom 8, lastBottom 16 and 5 items give position 4 a bottom offset of 24.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.left += lastLeft
            outRect.top += lastTop
            outRect.right += lastRight
            outRect.bottom += lastBottom
        }
    }
}
