/*
 * Centered overlay shown over a map that displays either an error message or a disabled state with
 * an action button. Both show methods make the overlay visible and animate its alpha to 1.
 */
package com.velnemex.features.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnemex.R;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class MapErrorOverlayView extends LinearLayout {

    @BindView(R.id.map_error_overlay_text_view) VelnemexTextView mDescriptionTextView;
    @BindView(R.id.map_error_overlay_button) VelnemexButton mButton;

    public MapErrorOverlayView(Context context) {
        super(context);
        init();
    }

    public MapErrorOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapErrorOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MapErrorOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_map_error_overlay, this);
        ButterKnife.bind(this);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable makes the overlay consume touches, so taps on the covered content
        // beneath it do not get through.
        setClickable(true);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.map_error_overlay_disabled_background));

        int spacing = getResources().getDimensionPixelOffset(R.dimen.spacing_large);
        setPadding(spacing, spacing, spacing, spacing);
    }

    /**
     * The error variant hides the button and shows only the message.
     */
    public void showErrorState(String errorMessage) {
        mButton.setVisibility(GONE);
        mDescriptionTextView.setText(errorMessage);
        mDescriptionTextView.setVisibility(VISIBLE);

        setVisibility(VISIBLE);
        // Fades from the current alpha to fully opaque. If alpha is already 1, there is no visible
        // change.
        animate().alpha(1);
    }

    /**
     * Resolves a string resource ID and delegates to the String overload.
     */
    public void showErrorState(int errorMessageResId) {
        showErrorState(getResources().getString(errorMessageResId));
    }

    /**
     * Here the resource ID labels the button rather than the description. The description is made
     * visible but keeps whatever text it already had.
     */
    public void showDisabledState(int errorMessageResId, View.OnClickListener whenClickActionCallback) {
        mDescriptionTextView.setVisibility(VISIBLE);
        // The label is read through the application context from ContextExtensionKt, not through
        // this view's own context.
        mButton.setText(ContextExtensionKt.getAppContext().getString(errorMessageResId));
        mButton.setOnClickListener(whenClickActionCallback);
        mButton.setVisibility(VISIBLE);

        setVisibility(VISIBLE);
        animate().alpha(1);
    }
}
