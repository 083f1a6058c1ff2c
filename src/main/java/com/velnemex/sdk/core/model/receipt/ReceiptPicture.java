/*
 * A Picture that also carries a receipt contour and a flag telling whether it was shot while the
 * capture banner showed. toPostProof turns it into a PostProof holding the picture size, the
 * contour corners in clockwise order, and a second corner set whose y values are pushed below the
 * banner area. An empty contour falls back to the plain Picture conversion.
 */
package com.velnemex.sdk.core.model.receipt;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.velnemex.sdk.R;
import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.helpers.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPicture extends Picture {
    /**
     * Must be non-null, because toPostProof calls isEmpty on it without a null check.
     */
    private ReceiptContour mContour;
    private boolean mTakenWithBanner;

    public ReceiptPicture(Bitmap bitmap, String acquisitionMode, Integer duplicationId, String groupKey, boolean isMultiPhotoCouponSupported, ReceiptContour contour) {
        super(bitmap, acquisitionMode, duplicationId, groupKey, isMultiPhotoCouponSupported, false);
        mContour = contour;
        mTakenWithBanner = false;
    }

    public ReceiptContour getContour() {
        return mContour;
    }

    public boolean isTakenWithBanner() {
        return mTakenWithBanner;
    }

    public void setTakenWithBanner(boolean takenWithBanner) {
        mTakenWithBanner = takenWithBanner;
    }

    @Override
    public PostProof toPostProof() {
        // The banner height comes from a dimension resource, as pixels in screen space. It is only
        // used when the picture was taken with the banner.
        int captureBannerHeight = SharedApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.shm_proof_capture_previous_image_height);

        ReceiptContour receiptContour = getContour();
        if (receiptContour.isEmpty()) {
            // default, full picture
            return super.toPostProof();
        }

        int pictureWidth = receiptContour.getPictureWidth();
        int pictureHeight = receiptContour.getPictureHeight();

        // The size is encoded as [width, height].
        List<Integer> sizePoint = new ArrayList<>(2);
        sizePoint.add(pictureWidth);
        sizePoint.add(pictureHeight);

        // This reverses the shared contour object itself. After the first call it reports
        // clockwise, so later calls find it already clockwise and leave the order unchanged.
        if (!receiptContour.isClockwise()) {
            receiptContour.switchDirection();
        }
        // Each corner is encoded as an [x, y] pair, in the contour's order after the switch.
        List<List<Integer>> cornerPoints = new ArrayList<>(4);
        for (Point point : receiptContour.getContour()) {
            List<Integer> newPoint = new ArrayList<>(2);
            newPoint.add(point.x);
            newPoint.add(point.y);
            cornerPoints.add(newPoint);
        }

        List<List<Integer>> cornerCaptureBannerPoints = new ArrayList<>(4);
        if (isTakenWithBanner()) {
            // bottom scale corner if it has been captured with banner
            float previewScreenHeight = DeviceHelper.getScreenWidth() /* screen width because it's square in the screen */
                                        * (pictureHeight / (float)pictureWidth);
            // offset between screen offset and real pixel count (with coeff)
            int minBottomPixel = (int)(captureBannerHeight / previewScreenHeight * pictureHeight);
            // Worked example: screen width 1080 and a 1000x2000 picture give a preview height of
            // 1080 * 2 = 2160. A 216-pixel banner then gives 216 / 2160 * 2000 = 200. Every corner
            // keeps its x, and a y below 200 is raised to 200.
            for (Point point : receiptContour.getContour()) {
                List<Integer> newPoint = new ArrayList<>(2);
                newPoint.add(point.x);
                newPoint.add(Math.max(point.y, minBottomPixel));
                cornerCaptureBannerPoints.add(newPoint);
            }
        } else {
            // Without a banner both corner fields point to the same list.
            cornerCaptureBannerPoints = cornerPoints;
        }

        return new PostProof(getPurpose(), getInfo().getReference(), getStepId(), getGroupKey(), sizePoint, cornerPoints, cornerCaptureBannerPoints);
    }
}
