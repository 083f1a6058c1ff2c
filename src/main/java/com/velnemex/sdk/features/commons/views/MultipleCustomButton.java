/*
 * A compound view that inflates a two-button layout into itself and exposes its left and right
 * buttons as public fields for callers to configure.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnemex.sdk.R;

public class MultipleCustomButton
        extends ConstraintLayout
{

    /**
     * Assigned during construction by init.
     */
    public VelnemexButton mLeftButton;

    public VelnemexButton mRightButton;

    public MultipleCustomButton(final Context context)
    {
        super(context);
        init(context);
    }

    public MultipleCustomButton(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MultipleCustomButton(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        // Inflation must come first, since both lookups search the children this call attaches to
        // this view.
        inflate(context, R.layout.view_multiple_buttons, this);
        mLeftButton = findViewById(R.id.multiple_buttons_left_button);
        mRightButton = findViewById(R.id.multiple_buttons_right_button);
    }
}
