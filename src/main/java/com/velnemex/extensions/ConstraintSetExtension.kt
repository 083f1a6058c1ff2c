/*
 * Pins a view's start, end, top and bottom edges to the matching edges of its parent in this
 * ConstraintSet, each with its own margin, which defaults to zero.
 */
package com.velnemex.extensions

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.connectAllEdgesToParent(
    viewId: Int,
    startMargin: Int = 0,
    endMargin: Int = 0,
    topMargin: Int = 0,
    bottomMargin: Int = 0
) {
    connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, startMargin)
    connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, endMargin)
    connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
    connect(
        viewId,
        ConstraintSet.BOTTOM,
        ConstraintSet.PARENT_ID,
        ConstraintSet.BOTTOM,
        bottomMargin
    )
}
