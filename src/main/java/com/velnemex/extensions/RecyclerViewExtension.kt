/*
 * Returns the adapter positions a RecyclerView shows, keeping an edge item only when enough of its
 * height is on screen. Only a LinearLayoutManager is handled, and any other layout manager, or
 * none, gives an empty list. Only the first and last visible positions are measured through
 * isVisibleEnough. Positions between them are kept without a check.
 */
package com.velnemex.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getVisibleItemPositions(percentageVisibleNeeded: Float): List<Int> {
    val linearLayoutManager = this.layoutManager as? LinearLayoutManager
    if (linearLayoutManager != null) {
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        var visibleItemPositions: MutableList<Int>? = null
        // NO_POSITION at either end means nothing is laid out, so the list stays null and orEmpty
        // returns an empty list.
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION
                && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
            visibleItemPositions = (firstVisibleItemPosition .. lastVisibleItemPosition).toMutableList()
            if (visibleItemPositions.isNotEmpty()
                    && !isVisibleEnough(linearLayoutManager, firstVisibleItemPosition, percentageVisibleNeeded)) {
                // With one visible item, first and last are the same position, so removing it here
                // empties the list and the guard below skips a second check.
                visibleItemPositions.removeAt(0)
            }
            if (visibleItemPositions.isNotEmpty()
                    && !isVisibleEnough(linearLayoutManager, lastVisibleItemPosition, percentageVisibleNeeded)) {
                visibleItemPositions.removeAt(visibleItemPositions.size - 1)
            }
        }
        return visibleItemPositions.orEmpty()
    }
    return emptyList()
}

// Items without a view or with a zero height are treated as visible enough.
private fun isVisibleEnough(linearLayoutManager: LinearLayoutManager, itemPosition: Int, percentageVisibleNeeded: Float): Boolean {
    val itemVisibleRect = Rect()
    // The visible fraction is the visible rect height over the view height. For example, 150 of
    // 200 px gives 0.75, which passes a threshold of 0.5. A null view makes run return null, which
    // the or extension turns into true.
    return linearLayoutManager.findViewByPosition(itemPosition)?.run {
        getGlobalVisibleRect(itemVisibleRect)
        val itemPixelHeight = height.toFloat()
        itemPixelHeight == 0f || Math.abs(itemVisibleRect.top - itemVisibleRect.bottom) / itemPixelHeight >= percentageVisibleNeeded
    }.or { true }
}
