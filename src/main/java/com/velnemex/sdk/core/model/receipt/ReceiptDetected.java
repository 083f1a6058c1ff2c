/*
 * Judges one detected receipt outline once, in the constructor, and keeps the result. It orders
 * the four contour corners, measures the top and bottom edge widths, and sets a single
 * ReceiptState. Perspective is checked before distance, so a skewed outline reports
 * WRONG_PERSPECTIVE even when it is also small. isSimilar compares two instances corner by corner.
 */
package com.velnemex.sdk.core.model.receipt;

import android.graphics.Point;

import com.velnemex.sdk.helpers.ImgProcHelper;

import java.util.List;

public class ReceiptDetected {

    /**
     * Largest allowed ratio between the wider and the narrower of the top and bottom widths, in
     * either direction; a ratio of exactly 1.6 still passes.
     */
    private static final double MAX_RATIO_TOP_BOTTOM = 1.6;
    /**
     * Minimum edge width as a fraction of the picture width; the stricter 0.6 applies when
     * goodResolution is false.
     */
    private static final double MIN_WIDTH_PERCENT_GOOD_RESOLUTION = 0.4; // otherwise: too far
    private static final double MIN_WIDTH_PERCENT_BAD_RESOLUTION = 0.6; // otherwise: too far

    private ReceiptContour mReceiptContour;

    private Point mTopLeft;
    private Point mBottomLeft;
    private Point mTopRight;
    private Point mBottomRight;

    private int mTopWidth;
    private int mBottomWidth;

    private boolean mGoodResolution;

    private ReceiptState mState;

    public ReceiptDetected(ReceiptContour receiptContour, boolean goodResolution) {
        mReceiptContour = receiptContour.clone();

        // Contour rect adjustments
        if (receiptContour.getContour().size()  == 4) {
            // Indices 0 to 3 are read as bottom-left, bottom-right, top-right and top-left, so
            // this depends on the order that sortRectPoints leaves in the list.
            List<Point> rect = receiptContour.getContour();
            ImgProcHelper.sortRectPoints(rect);
            mBottomLeft = rect.get(0);
            mBottomRight = rect.get(1);
            mTopRight = rect.get(2);
            mTopLeft = rect.get(3);
        } else {
            // With any other corner count, all four corners are one shared point at the origin, so
            // both widths are 0 and isValid is false. hasWrongPerspective then divides 0 by 0, the
            // NaN fails both comparisons, and the state becomes TOO_FAR whenever the picture width
            // is positive.
            mTopLeft = mTopRight = mBottomRight = mBottomLeft = new Point(0, 0);
        }

        // Widths use x differences only, so any vertical offset between two corners is ignored.
        mTopWidth = mTopRight.x - mTopLeft.x;
        mBottomWidth = mBottomRight.x - mBottomLeft.x;

        mGoodResolution = goodResolution;

        if (hasWrongPerspective()) {
            mState = ReceiptState.WRONG_PERSPECTIVE;
        } else if (isTooFar()) {
            mState = ReceiptState.TOO_FAR;
        } else {
            mState = ReceiptState.RECEIPT_OK;
        }
    }

    public ReceiptState getState() {
        return mState;
    }

    public ReceiptContour getReceiptContour() {
        return mReceiptContour;
    }

    public Point getTopLeft() {
        return mTopLeft;
    }

    public Point getBottomLeft() {
        return mBottomLeft;
    }

    public Point getTopRight() {
        return mTopRight;
    }

    public Point getBottomRight() {
        return mBottomRight;
    }

    public boolean isValid() {
        // A detection counts as valid only when both widths are non-zero.
        return mTopWidth != 0 && mBottomWidth != 0;
    }

    public boolean isSimilar(ReceiptDetected modelToCompare) {
        if(modelToCompare == null) {
            return false;
        }
        if(this == modelToCompare) {
            return true;
        }

        // The tolerance comes from this instance's picture width. At 1000 px, each corner may sit
        // up to 40 px away in straight-line distance.
        double acceptableError = mReceiptContour.getPictureWidth() * 0.04; // 4%

        return (distance(mTopLeft, modelToCompare.mTopLeft) <= acceptableError &&
                distance(mTopRight, modelToCompare.mTopRight) <= acceptableError &&
                distance(mBottomLeft, modelToCompare.mBottomLeft) <= acceptableError &&
                distance(mBottomRight, modelToCompare.mBottomRight) <= acceptableError);
    }

    private boolean hasWrongPerspective() {
        // Example: bottom 170 and top 100 give 1.7 > 1.6, which is wrong. Bottom 100 and top 170
        // give 1/ratio of 1.7, also wrong. A top width of zero with a non-zero bottom gives
        // Infinity, also wrong.
        double ratio = (double)mBottomWidth / (double)mTopWidth;
        return (ratio > MAX_RATIO_TOP_BOTTOM) || ((1/ratio) > MAX_RATIO_TOP_BOTTOM);
    }

    private boolean hasWrongAngle() {
        return false;
    }

    private boolean isTooFar() {
        double percent = mGoodResolution ? MIN_WIDTH_PERCENT_GOOD_RESOLUTION : MIN_WIDTH_PERCENT_BAD_RESOLUTION;
        // Both widths must fall short. With a picture width of 1000 and good resolution the bar is
        // 400, so widths of 350 and 380 are too far, but 350 and 420 are not.
        return (mTopWidth < (double)mReceiptContour.getPictureWidth() * percent &&
                mBottomWidth < (double)mReceiptContour.getPictureWidth() * percent);
    }

    private double distance(Point a, Point b) {
        double sq1 = Math.pow((double)a.x - (double)b.x, 2);
        double sq2 = Math.pow((double)a.y - (double)b.y, 2);

        return Math.sqrt(sq1 + sq2);
    }

    public boolean isGoodResolution() {
        return mGoodResolution;
    }
}
