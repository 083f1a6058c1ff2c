/*
 * A ScrollView that hands downward drags to its parent while it is scrolled to the top, so an
 * enclosing ViewPager2 can react, and keeps every other drag for itself. onScrollChanged keeps the
 * top flag current, and onTouchEvent reads that flag on each move.
 */
package com.velnemex.sparrow.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.ScrollView
import androidx.viewpager2.widget.ViewPager2

class AdvancedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {
    private var oldY: Float = 0f
    private var isScrolledToTop: Boolean = true

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // oldY is set only on touch-down, so each move is compared with where the finger
                // first landed: down at 100 and a move at 130 counts as downward.
                oldY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A downward drag while scrolled to the top is handed over to the parent pager
                if (ev.y > oldY && isScrolledToTop) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    val parent : ViewParent? = parent
                    if (parent is ViewPager2) {
                        parent.dispatchTouchEvent(ev)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val view: View = getChildAt(0)
        // A child top of 0 with scrollY 0 gives diff 0 and marks the top; scrollY 40 gives -40 and
        // clears the flag.
        val diff = view.top - (scrollY)
        isScrolledToTop = diff == 0
    }
}
