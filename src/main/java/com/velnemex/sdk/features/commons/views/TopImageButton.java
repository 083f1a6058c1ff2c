/*
 * Builds a vertical button from an image placed above a centered text label, both taken from XML
 * attributes. The constructors read the image resource and the text first, and init then creates
 * the two child views from them, so that call order matters. setColor tints both children with a
 * single color and is first applied with the default content color.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.velnemex.sdk.R;

public class TopImageButton extends LinearLayout {

    private TextView mTextView;
    private AppCompatImageView mImageView;

    private int mTopImageButtonSrc;
    private String mTopImageButtonText;

    public TopImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        init(context);
    }

    public TopImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init(context);
    }

    /**
     * Missing attributes give a resource id of 0 and null text. The typed array is recycled in
     * finally, so it is released even if reading fails.
     */
    public void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.TopImageButton);
        try {
            mTopImageButtonSrc = a.getResourceId(R.styleable.TopImageButton_compatSrc, 0);
            mTopImageButtonText = a.getString(R.styleable.TopImageButton_text);
        } finally {
            a.recycle();
        }
    }

    private void init(Context context) {
        LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int topImageButtonImageSize;
        int topImageButtonImageSpaceWithText;
        setLayoutParams(rootLayoutParams);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // The image size uses a rounded pixel size, while the spacing uses a truncated pixel
        // offset.
        topImageButtonImageSize = getResources().getDimensionPixelSize(R.dimen.shm_top_image_button_image_size);
        topImageButtonImageSpaceWithText =  getResources().getDimensionPixelOffset(R.dimen.shm_top_image_button_image_text_space);

        final LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                topImageButtonImageSize, topImageButtonImageSize);
        // The margin is set on the same params object already passed to setLayoutParams, adding
        // space above the whole button.
        rootLayoutParams.setMargins(0, topImageButtonImageSpaceWithText, 0, 0);

        mImageView = new AppCompatImageView(context);
        mImageView.setImageResource(mTopImageButtonSrc);
        addView(mImageView, imageLayoutParams);

        float fontSize = context.getResources().getDimension(R.dimen.shm_top_image_button_text_size);
        final LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mTextView = new AppCompatTextView(context);
        // The dimension is already in pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(mTopImageButtonText);
        TextViewCompat.setTextAppearance(mTextView, R.style.ToolbarImageButtonText);
        // This runs after the text appearance, so the color set here replaces any color the style
        // may carry. Both children exist by now, which setColor needs.
        setColor(context.getColor(com.velnemex.sparrow.R.color.contentLighted));
        addView(mTextView, textLayoutParams);
    }

    public void setColor(final int color) {
        mImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mTextView.setTextColor(color);
    }
}
