/*
 * Horizontal banner that shows one of five states: warning, error, loading, fail or success. Each
 * state shows the banner, shows or hides its progress bar, sets a message, and moves to a
 * state-specific background color. The first color is applied directly. Later changes fade from
 * the previous color over a short animation. getReachableHeight gives a parent layout the height
 * to use for its own show/hide transition.
 */
package com.velnemex.features.commons.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnemex.R;

public class InAppStateBarView extends LinearLayout {

    /**
     * Length of the fade between two state background colors. Short enough that quick state
     * changes stay responsive.
     */
    private static final int BACKGROUND_TRANSITION_DURATION_IN_MS = 100;

    @BindView(R.id.in_app_state_bar_text_view) VelnemexTextView mTextView;
    @BindView(R.id.in_app_state_bar_progress_bar) ProgressBar mProgressBar;
    @BindDimen(R.dimen.in_app_state_bar_height) int mReachableHeight;

    /**
     * Last background color the banner reached. 0 means no color yet, so the next state change
     * sets its color immediately instead of animating.
     */
    private int mCurrentBackgroundColor;

    public InAppStateBarView(Context context) {
        super(context);
        init();
    }

    public InAppStateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InAppStateBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /*
    *  Dynamic height:
    *  - If current height > mReachableHeight the parent layout animation needs to takes current height
    *  - Else takes the mReachableHeight for the layout transition
    */
    public int getReachableHeight() {
        // Example: before layout getHeight() is 0, so with a 120 px dimension the result is 120.
        // If a long message made the bar 200 px tall, the result is 200.
        return Math.max(getHeight(), mReachableHeight);
    }

    public void showWarningState() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.offers_state_banner_stale_label);
        updateBackgroundColor(ContextCompat.getColor(getContext(), R.color.in_app_state_bar_warning_background_color));
    }

    public void showErrorState(String errorMessage) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(errorMessage);
        updateBackgroundColor(ContextCompat.getColor(getContext(), R.color.in_app_state_bar_error_background_color));
    }

    public void showErrorState() {
        // Falls back to the default error message from resources when no text is given.
        showErrorState(getResources().getString(R.string.offers_state_banner_rotten_label));
    }

    public void showLoadingState() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText(R.string.offers_state_banner_refreshing_label);
        updateBackgroundColor(ContextCompat.getColor(getContext(), R.color.in_app_state_bar_loading_background_color));
    }

    public void showFailState() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.offers_state_banner_error_label);
        updateBackgroundColor(ContextCompat.getColor(getContext(), R.color.in_app_state_bar_fail_background_color));
    }

    public void showSuccessState() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.offers_state_banner_success_label);
        updateBackgroundColor(ContextCompat.getColor(getContext(), R.color.in_app_state_bar_success_background_color));

    }

    public void removeBackgroundColor() {
        // Resetting to 0 makes the next show call jump straight to its color without a fade.
        mCurrentBackgroundColor = 0;
    }

    private void init() {
        inflate(getContext(), R.layout.view_in_app_state_bar, this);
        // Binding must come after inflate, because the bound views only exist once the layout has
        // been inflated into this view.
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int horizontalSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        int verticalSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_medium);

        setPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);

        mCurrentBackgroundColor = 0;
        // The tint requires mProgressBar, so it must run after ButterKnife.bind. SRC_ATOP keeps
        // the spinner's shape and paints it white.
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void updateBackgroundColor(final int newBackgroundColor) {
        // First color since init or removeBackgroundColor: apply it at once and record it.
        if (mCurrentBackgroundColor == 0) {
            setBackgroundColor(newBackgroundColor);
            mCurrentBackgroundColor = newBackgroundColor;
        } else {
            // ObjectAnimator reaches setBackgroundColor(int) through the "backgroundColor"
            // property name. ArgbEvaluator blends each ARGB channel separately.
            ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofObject(InAppStateBarView.this,
                    "backgroundColor",
                    new ArgbEvaluator(),
                    mCurrentBackgroundColor,
                    newBackgroundColor);

            backgroundColorAnimator.setDuration(BACKGROUND_TRANSITION_DURATION_IN_MS);
            backgroundColorAnimator.setInterpolator(new DecelerateInterpolator());
            backgroundColorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The stored color only changes when the fade finishes. A state change made
                    // mid-fade therefore starts its fade from the older stored color.
                    mCurrentBackgroundColor = newBackgroundColor;
                }
            });
            backgroundColorAnimator.start();
        }
    }
}
