/*
 * Error banner text view for input forms. It styles itself on construction, prefixes its text with
 * the warning icon, and shows or hides itself from an InputState. When it is shown while the
 * keyboard is open, it slides up by its own height. When it is hidden, it slides down.
 */
package com.velnemex.features.commons.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.velnemex.R;
import com.velnemex.core.models.inputs.InputState;

public class InputErrorTextView extends AppCompatTextView {

    private static final int BANNER_TRANSLATION_DURATION = 300;
    private static final float BANNER_TRANSLATION = 1.0f;

    /**
     * Set from outside. The banner becomes visible only while this flag is true.
     */
    public boolean mKeyboardIsOpen;

    public InputErrorTextView(Context context) {
        super(context);
        init(context);
    }

    public InputErrorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();

        // Default InputErrorTextView style
        setTextColor(ContextCompat.getColor(context, R.color.main));
        // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_normal));
        setBackgroundColor(ContextCompat.getColor(context, R.color.third));
        ViewCompat.setElevation(this, resources.getDimensionPixelOffset(R.dimen.onboarding_input_error_banner_elevation));

        int verticalSpacing = resources.getDimensionPixelSize(R.dimen.spacing_small);
        int horizontalSpacing = resources.getDimensionPixelSize(R.dimen.spacing_large);

        setPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);

        setTypeface(ResourcesCompat.getFont(getContext(), R.font.velnemex_roboto_regular));
    }

    public void setErrorText(String errorText) {
        // Example: errorText "Invalid email" gives the WARNING character, a space, then "Invalid
        // email".
        setText(String.format("%1$s %2$s", CustomIcon.WARNING.getIconCode(), errorText));
    }

    /**
     * This boolean overload differs from View's setVisibility(int), which it calls. A request to
     * show while mKeyboardIsOpen is false goes through the hide branch.
     */
    public void setVisibility(boolean visible) {
        if (visible && mKeyboardIsOpen) {
            setVisibility(VISIBLE);
            // The Y offset goes from 1.0 of the view's own height to 0, so the banner rises into
            // place over 300 ms and decelerates as it arrives.
            Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    BANNER_TRANSLATION, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f);
            translateAnimation.setInterpolator(new DecelerateInterpolator());
            translateAnimation.setDuration(BANNER_TRANSLATION_DURATION);
            setAnimation(translateAnimation);
        } else {
            setVisibility(GONE);
            // Mirror of the show animation: the banner moves from 0 to one own height downward and
            // accelerates as it leaves.
            Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    BANNER_TRANSLATION);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            translateAnimation.setDuration(BANNER_TRANSLATION_DURATION);
            setAnimation(translateAnimation);
        }
    }

    /**
     * A null state and a non-error state both hide the banner. Only an error state sets the
     * message and asks for it to be shown.
     */
    public void configureState(InputState inputState) {
        if (inputState != null && inputState.isError()) {
            setErrorText(inputState.getMessage());
            setVisibility(true);
        } else {
            setVisibility(false);
        }
    }
}
