package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn rotated 90° counter-clockwise.
 */
public class VerticalTextView extends AppCompatTextView {

    private TextPaint textPaint;
    private Rect bounds = new Rect();
    private int color;

    public VerticalTextView(Context context) {
        super(context);
        color = this.getCurrentTextColor();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = this.getCurrentTextColor();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text bounds are determined.
        textPaint = getPaint();
        // textPaint and bounds are set here, and onDraw relies on measure having run first.
        textPaint.getTextBounds(getText().toString(), 0, getText().length(), bounds);
        // Width and height are swapped: width is the text height plus descent, and height is the
        // text width.
        setMeasuredDimension((int) (bounds.height() + textPaint.descent()), bounds.width());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onMeasure() reverses the dimensions, so getWidth() or getMeasuredWidth() will both return the
        // height of the rotated text.
        textPaint.setColor(color);
        canvas.rotate(-90, bounds.width(), 0);
        // Baseline of the rotated text is the height of the text.
        canvas.drawText(getText().toString(), 0, -bounds.width() + bounds.height(), textPaint);

    }
}
