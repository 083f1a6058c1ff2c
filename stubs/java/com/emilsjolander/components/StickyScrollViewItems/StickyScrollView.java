/*
 * Stand-in for the StickyScrollViewItems library
 * (com.emilsjolander.components.StickyScrollViewItems), for builds where it is not served. A
 * ScrollView in which views tagged "sticky" (the tag may also contain other words) stay pinned to
 * the top once scrolled past; the next sticky view pushes the pinned one out.
 */
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyScrollView extends ScrollView {
    private static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            collect(getChildAt(0));
        }
        pin();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pin();
    }

    private void collect(View view) {
        Object tag = view.getTag();
        // Tag modifiers such as -nonconstant or -hastransparancy still match here but change
        // nothing, unlike the library, which honours them.
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    private void pin() {
        int scrollY = getScrollY();
        View pinned = null;
        int pinnedTop = 0;
        int nextTop = Integer.MAX_VALUE;
        for (View view : stickyViews) {
            int top = topInContent(view);
            if (top <= scrollY && (pinned == null || top >= pinnedTop)) {
                pinned = view;
                pinnedTop = top;
            }
        }
        for (View view : stickyViews) {
            int top = topInContent(view);
            if (top > scrollY && top < nextTop) {
                nextTop = top;
            }
        }
        for (View view : stickyViews) {
            if (view == pinned) {
                int push = Math.min(0, nextTop - scrollY - view.getHeight());
                // The pinned view itself is moved by translation here; the real library leaves it
                // in place and draws it again at the top in dispatchDraw.
                view.setTranslationY(scrollY - pinnedTop + push);
                // Drawn over its siblings while pinned.
                view.setTranslationZ(1f);
            } else {
                view.setTranslationY(0f);
                view.setTranslationZ(0f);
            }
        }
    }

    private int topInContent(View view) {
        int top = view.getTop();
        for (View parent = (View) view.getParent(); parent != null && parent != this; parent = (View) parent.getParent()) {
            top += parent.getTop();
        }
        return top;
    }
}
