/*
 * Stand-in for the CardStackView library (com.yuyakaido.android:card-stack-view), for builds where
 * it is not served. It lays the card at the top position over the whole view, with the next card
 * just under it, and moves on when CardStackView reports the top card swiped.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final float NEXT_CARD_SCALE = 0.95f;

    final CardStackListener listener;
    boolean canScrollVertical = true;
    float maxDegree = 20f;
    SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private int topPosition;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        this.swipeAnimationSetting = setting;
    }

    int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition >= count) {
            return;
        }
        int last = Math.min(topPosition + 1, count - 1);
        // The next card is added first so that the top card is drawn over it.
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            card.setTranslationX(0f);
            card.setTranslationY(0f);
            card.setRotation(0f);
            float scale = position == topPosition ? 1f : NEXT_CARD_SCALE;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        topPosition = Math.max(0, position);
        requestLayout();
    }

    /** The view of the card on top, or null when the stack is empty. */
    View findTopView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == topPosition) {
                return child;
            }
        }
        return null;
    }

    void onTopCardSwiped(Direction direction) {
        listener.onCardSwiped(direction);
        topPosition++;
        requestLayout();
    }
}
