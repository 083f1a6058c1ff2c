/*
 * Draws a receipt contour as a closed polygon scaled to the view's width. drawContour stores the
 * contour and requests a redraw, and onDraw rebuilds the path from its points. clean empties both
 * the path and the contour, and setPaint swaps the paint used to draw the path.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velnemex.sdk.core.model.receipt.ReceiptContour;

import java.util.List;

public class ContourView extends View {
    private Path mPath;
    private Paint mPaint;
    private ReceiptContour mContour;

    public ContourView(Context context) {
        super(context);
        init();
    }

    public ContourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void drawContour(ReceiptContour contour){
        this.mContour = contour.clone();
        invalidate();
    }



    /**
     * Empties the path and drops the stored contour.
     */
    public void clean() {
        this.mPath.reset();
        this.mContour = null;
        invalidate();
    }

    public void setPaint(Paint paint){
        this.mPaint = paint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no contour or fewer than two points the path is left as it was, so after clean an
        // empty path is drawn.
        if(mContour != null && mContour.getContour().size() > 1) {
                // The factor maps picture pixels to view pixels: a 1000-pixel-wide picture in a
                // 500-pixel-wide view gives 0.5.
                mContour.scale((float) getWidth() / (float) mContour.getPictureWidth());
                List<Point> points = mContour.getContour();
                mPath.reset();
                mPath.moveTo(points.get(0).x, points.get(0).y);
                for (int index = 0; index < points.size(); index++) {
                    mPath.lineTo(points.get(index).x, points.get(index).y);
                }
                mPath.close();
        }
        canvas.drawPath(mPath, mPaint);
    }

    private void init(){
        mPath = new Path();
        // This paint stays in use until setPaint replaces it; only anti-aliasing is set, so the
        // path draws with Paint's default fill style and color.
        mPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
