/*
 * Stand-in for the CardStackView library (com.yuyakaido.android:card-stack-view), for builds where
 * it is not served. A RecyclerView holding a CardStackLayoutManager: the top card follows a drag
 * and tilts up to the manager's maximum angle; let go past a third of the width it flies out and
 * counts as swiped, otherwise it springs back. swipe() throws it in the manager's
 * SwipeAnimationSetting direction.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A drag claims the gesture once it passes the system touch slop and stops parent views from
 * intercepting it. Vertical movement is followed only when the manager allows it, and the tilt
 * reaches maxDegree at half the view's width. A release short of the threshold, or a cancel,
 * animates the card back, then reports onCardCanceled. A fly-out moves the card 1.5 widths or
 * heights away and leaves touches to RecyclerView until it ends. It then reports
 * onCardDisappeared, advances the manager, and on a later main-thread turn reports onCardAppeared.
 */
public class CardStackView extends RecyclerView {
    private static final long ANIMATION_MS = 250;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean animating;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void swipe() {
        CardStackLayoutManager manager = manager();
        if (manager == null) {
            return;
        }
        View top = manager.findTopView();
        if (top != null) {
            flyOut(manager, top, manager.swipeAnimationSetting.direction);
        }
    }

    @Nullable
    private CardStackLayoutManager manager() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof CardStackLayoutManager ? (CardStackLayoutManager) manager : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (manager() == null || animating) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = manager();
        if (manager == null || animating) {
            return super.onTouchEvent(event);
        }
        View top = manager.findTopView();
        if (top == null) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - downX;
        float dy = manager.canScrollVertical ? event.getY() - downY : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                top.setTranslationX(dx);
                top.setTranslationY(dy);
                float ratio = Math.min(1f, Math.abs(dx) / Math.max(1, getWidth() / 2f));
                top.setRotation(Math.signum(dx) * ratio * manager.maxDegree);
                manager.listener.onCardDragging(dx >= 0 ? Direction.Right : Direction.Left, ratio);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    flyOut(manager, top, dx > 0 ? Direction.Right : Direction.Left);
                } else {
                    top.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(ANIMATION_MS)
                            .withEndAction(manager.listener::onCardCanceled).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void flyOut(CardStackLayoutManager manager, View top, Direction direction) {
        int position = manager.getTopPosition();
        float x = 0f;
        float y = 0f;
        switch (direction) {
            case Left:
                x = -getWidth() * 1.5f;
                break;
            case Right:
                x = getWidth() * 1.5f;
                break;
            case Top:
                y = -getHeight() * 1.5f;
                break;
            case Bottom:
                y = getHeight() * 1.5f;
                break;
        }
        float rotation = direction == Direction.Left ? -manager.maxDegree : direction == Direction.Right ? manager.maxDegree : 0f;
        animating = true;
        top.animate().translationX(x).translationY(y).rotation(rotation).setDuration(ANIMATION_MS)
                .withEndAction(() -> {
                    animating = false;
                    manager.listener.onCardDisappeared(top, position);
                    manager.onTopCardSwiped(direction);
                    post(() -> {
                        View next = manager.findTopView();
                        if (next != null) {
                            manager.listener.onCardAppeared(next, manager.getTopPosition());
                        }
                    });
                }).start();
    }
}
