package com.velnemex.sparrow.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * For a horizontal list inside a vertical one: while the user drags the inner list, its parents
 * are asked not to take the touch stream, so the outer list does not scroll at the same time.
 */
class NestedRecyclerViewOnItemTouchListener : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> rv.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> rv.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
