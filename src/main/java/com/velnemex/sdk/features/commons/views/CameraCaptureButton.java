/*
 * Draws a round capture button as two concentric filled circles in place of the usual button
 * background. init sets up both paints and software rendering. onSizeChanged sizes the circles and
 * the inner circle's drop shadow from the view's size. onDraw paints the outer ring first, so the
 * inner circle and its shadow land on top of it.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.velnemex.sparrow.R;

public class CameraCaptureButton extends AppCompatButton {
    private Paint mPaintInnerCircle;
    private Paint mPaintOuterCircle;
    private Point mCenterPoint;
    private float mOuterRadius;
    private float mInnerRadius;

    public CameraCaptureButton(Context context) {
        super(context);
        init(context);
    }

    public CameraCaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraCaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor, and the paints must exist before onSizeChanged sets the
     * shadow on the inner one. Clearing the background leaves only the circles drawn in onDraw.
     */
    public void init(Context context) {
        int innerCircleColor = context.getColor(R.color.bgPrimary);
        int outerCircleColor = context.getColor(R.color.borderTertiary);

        mPaintInnerCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintInnerCircle.setDither(true);
        mPaintInnerCircle.setColor(innerCircleColor);

        mPaintOuterCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintOuterCircle.setDither(true);
        mPaintOuterCircle.setColor(outerCircleColor);
        mCenterPoint = new Point(0, 0);
        setBackground(null);
        setContentDescription(context.getString(com.velnemex.sdk.R.string.shm_proof_capture_toolbar_capture_button));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null); // needed for shadow to be drawn
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circles fit the shorter side. For a 200×160 view the center is (100,80), the outer
        // radius 80, the inner radius 56, the shadow blur 12 and the downward shadow offset 80/15
        // ≈ 5.33.
        mCenterPoint.set(w / 2, h / 2);
        mOuterRadius = Math.min(w, h) / 2f;
        mInnerRadius = mOuterRadius * 0.7f;
        float shadowRadius = mOuterRadius * 0.15f;
        mPaintInnerCircle.setShadowLayer(shadowRadius, 0, mOuterRadius / 15, 0x39000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mOuterRadius, mPaintOuterCircle);
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mInnerRadius, mPaintInnerCircle);
    }
}
