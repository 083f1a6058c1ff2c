package com.velnemex.sparrow.atoms

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing in px for a horizontal list: startItemSpace before the first item, middleItemSpace
 * between items, endItemSpace after the last one, and topSpace/bottomSpace above and below all.
 */
class HorizontalSpaceItemDecoration(
    private val startItemSpace: Int = 0,
    private val middleItemSpace: Int = 0,
    private val endItemSpace: Int = 0,
    private val topSpace: Int = 0,
    private val bottomSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        outRect.left = if (isFirst) startItemSpace else middleItemSpace / 2
        outRect.right = if (isLast) endItemSpace else middleItemSpace - middleItemSpace / 2
        outRect.top = topSpace
        outRect.bottom = bottomSpace
    }
}
