package com.velnemex.extension

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Helper to connect a view to all existing sides of its parent.
 *
 * @param viewId Id of the view to constraint
 * @param startMargin optional margin for the START side (0 by default)
 * @param endMargin optional margin for the END side (0 by default)
 * @param topMargin optional margin for the TOP side (0 by default)
 * @param bottomMargin optional margin for the BOTTOM side (0 by default)
 */
fun ConstraintSet.connectAllEdgesToParent(
    @IdRes viewId: Int,
    startMargin: Int = 0,
    endMargin: Int = 0,
    topMargin: Int = 0,
    bottomMargin: Int = 0
) {
    // Every side is tied to the parent. A fixed-size view is therefore centred, while a 0dp (match
    // constraint) view fills the parent minus these margins.
    connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, startMargin)
    connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, endMargin)
    connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
    connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin)
}
