/*
 * Holds a receipt's corner points together with the size of the picture they lie in. The points
 * can be scaled along with that size, or reordered to reverse their winding. The constructor
 * stores the given list itself, and scale edits the Point objects in place, so anyone else holding
 * those points sees the change. clone is the way to get an independent copy.
 */
package com.velnemex.sdk.core.model.receipt;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReceiptContour {
    private List<Point> mContour;
    /**
     * Winding flag. It starts false whatever the real geometry of the points is, and only
     * switchDirection flips it.
     */
    private boolean mClockwise;
    private int mPictureWidth;
    private int mPictureHeight;

    public ReceiptContour(List<Point> contour, int pictureWidth, int pictureHeight) {
        mContour = contour;
        mClockwise = false;
        mPictureWidth = pictureWidth;
        mPictureHeight = pictureHeight;
    }

    public List<Point> getContour() {
        return mContour;
    }

    public int getPictureWidth() {
        return mPictureWidth;
    }

    public int getPictureHeight() {
        return mPictureHeight;
    }

    /**
     * A null list counts as empty. scale, switchDirection and clone still expect a non-null list.
     */
    public boolean isEmpty() {
        return (mContour == null) || mContour.isEmpty();
    }

    public boolean isClockwise() {
        return mClockwise;
    }

    /**
     * The int casts truncate. For example, factor 0.5 turns point (101, 51) into (50, 25) and a
     * 1001-pixel width into 500.
     */
    public void scale(double factor) {
        for (Point point : mContour) {
            point.x = (int)(point.x * factor);
            point.y = (int)(point.y * factor);
        }
        mPictureHeight = (int)(mPictureHeight * factor);
        mPictureWidth = (int)(mPictureWidth * factor);
    }

    /**
     * Needs at least four points and uses only the first four. Point 0 stays first and points 1
     * and 3 swap places, so A,B,C,D becomes A,D,C,B: the same quadrilateral walked the other way.
     */
    public void switchDirection() {
        List<Point> points = new ArrayList<>(4);
        Collections.addAll(points, mContour.get(0), mContour.get(3), mContour.get(2), mContour.get(1));
        mContour = points;
        mClockwise = !mClockwise;
    }

    @Override
    public ReceiptContour clone() {
        List<Point> newContour = new ArrayList<>();
        for (Point point : mContour) {
            newContour.add(new Point(point));
        }
        ReceiptContour clone;
        // The class does not implement Cloneable, so Object.clone throws here unless a subclass
        // adds it. The catch branch then builds the copy and carries the winding flag over.
        try {
            clone = (ReceiptContour)super.clone();
            clone.mContour = newContour;
        }
        catch (CloneNotSupportedException e) {
            clone = new ReceiptContour(newContour, mPictureWidth, mPictureHeight);
            clone.mClockwise = mClockwise;
        }
        return clone;
    }
}
