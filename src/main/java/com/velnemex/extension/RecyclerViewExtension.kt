/*
 * Lists the positions a linear-layout RecyclerView currently shows and drops the first or last one
 * if too little of it is on screen. Only those two edge items are measured, so every inner
 * position counts as visible.
 */
package com.velnemex.extension

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue

/**
 * Returns visible item positions in this RecyclerView
 */
fun RecyclerView.getVisibleItemPositions(percentageVisibleNeeded: Float): List<Int> {
    // Any other layout manager, or none, gives an empty list.
    val linearLayoutManager = layoutManager as? LinearLayoutManager
        ?: return emptyList()
    val first = linearLayoutManager.findFirstVisibleItemPosition()
    val last = linearLayoutManager.findLastVisibleItemPosition()

    return when {
        first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION -> {
            (first..last).toMutableList().apply {
                // Example: first 3, last 7, threshold 0.5; if item 3 shows 40% of its height it is
                // removed, leaving 4 to 7.
                if (isNotEmpty() && !isVisibleEnough(linearLayoutManager, first, percentageVisibleNeeded)) {
                    removeAt(0)
                }
                // When first equals last and that single item was already removed, the list is
                // empty and this check is skipped.
                if (isNotEmpty() && !isVisibleEnough(linearLayoutManager, last, percentageVisibleNeeded)) {
                    removeAt(lastIndex)
                }
            }
        }
        else -> emptyList()
    }

}

/**
 * The visible fraction is the height of the on-screen rectangle divided by the view's full height.
 */
private fun isVisibleEnough(
    linearLayoutManager: LinearLayoutManager,
    itemPosition: Int,
    percentageVisibleNeeded: Float,
): Boolean {
    val itemRect = Rect()
    return linearLayoutManager.findViewByPosition(itemPosition)?.let { view ->
        view.getGlobalVisibleRect(itemRect)
        // A zero height becomes null, so the division below never divides by zero.
        if (view.height == 0) null else view.height.toFloat() to itemRect
    }?.let { (itemHeight, rect) ->
        ((rect.top - rect.bottom).absoluteValue / itemHeight) >= percentageVisibleNeeded
    }.or {
        true
    }

}
