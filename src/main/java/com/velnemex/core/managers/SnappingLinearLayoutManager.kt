/*
 * Makes smooth scrolling stop with the target item's top aligned to the list's top, not just
 * brought into view. Each call builds a one-off LinearSmoothScroller that borrows this manager's
 * own scroll-vector computation to find the direction.
 */
package com.velnemex.core.managers

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager(val context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // This applies in both scroll directions, so scrolling upward also ends with the
                // item at the top edge.
                return SNAP_TO_START
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }

        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
