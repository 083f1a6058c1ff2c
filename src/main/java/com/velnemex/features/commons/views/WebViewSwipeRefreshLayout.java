/*
 * Stops a SwipeRefreshLayout from taking over gestures that move mostly sideways. Each gesture
 * records its start X on DOWN, and once a move drifts farther than the touch slop the layout
 * declines to intercept for the rest of that gesture.
 */
package com.velnemex.features.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebViewSwipeRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;
    /**
     * Set for the current gesture once it has gone sideways; reset only on the next DOWN.
     */
    private boolean mDeclined;
    private int mTouchSlop;

    public WebViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                mDeclined = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX =  event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // With a slop of 16 px and a start at x=100, a move to x=117 declines, and later
                // moves back near 100 still return false.
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true;
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
