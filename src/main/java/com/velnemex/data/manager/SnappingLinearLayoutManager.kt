/*
 * Makes smooth scrolls end with the target item aligned to the top of the list rather than just
 * brought into view. Each smoothScrollToPosition call builds a fresh LinearSmoothScroller, takes
 * its direction from this layout manager, and starts it on the target position.
 */
package com.velnemex.data.manager

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager(val context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(this.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegating to the layout manager keeps the direction consistent with its
                // orientation and reverse layout setting.
                return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            // Only the vertical preference is overridden, so horizontal lists keep default
            // snapping. Vertically, the target's top always meets the list's top, instead of an
            // edge chosen by scroll direction.
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        with(smoothScroller) {
            this.targetPosition = position
            this@SnappingLinearLayoutManager.startSmoothScroll(this)
        }
    }
}
