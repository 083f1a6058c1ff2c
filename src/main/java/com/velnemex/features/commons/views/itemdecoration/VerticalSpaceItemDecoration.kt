package com.velnemex.features.commons.views.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical spacing for a vertical list, in pixels: [topSpace] above the first item, [verticalSpace]
 * between two items and [bottomSpace] below the last one.
 */
class VerticalSpaceItemDecoration(
    private val topSpace: Int,
    private val verticalSpace: Int,
    private val bottomSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) outRect.top = topSpace
        outRect.bottom = if (position == state.itemCount - 1) bottomSpace else verticalSpace
    }
}
