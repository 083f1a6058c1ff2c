/*
 * Wraps other views so an optional listener hears when a touch gesture starts and ends, without
 * taking the touch from the wrapped views.
 */
package com.velnemex.features.commons.views;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Use this wrapper to intercept touch events on another layout and be able to perform callbacks
 */
public class TouchableWrapper extends FrameLayout {
    private OnTouchListener onTouchListener;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public interface OnTouchListener {
        void onTouch();
        void onRelease();
    }

    public void setTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The raw action is matched against DOWN and UP only; moves, cancels and other actions
        // pass straight to normal dispatch with no callback.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchListener != null) {
                    onTouchListener.onTouch();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (onTouchListener != null) {
                    onTouchListener.onRelease();
                }
                break;
        }

        // Always hands the event to FrameLayout afterwards, so the callbacks only observe touches
        // and children still receive them.
        return super.dispatchTouchEvent(event);
    }

}
