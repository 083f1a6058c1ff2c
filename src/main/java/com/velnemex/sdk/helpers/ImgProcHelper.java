/*
 * Wraps the framework's native receipt detection in RxJava observables and post-processes the
 * corner points it returns. The four detect methods differ only in input format (YUV preview or
 * JPEG capture) and in whether debug drawing goes to a Surface. All four pass their point arrays
 * through convertPointsToReceiptContour, which swaps the picture dimensions for quarter-turn
 * rotations. sortRectPoints, getAverageContour and getReceiptPart are separate geometry helpers
 * that share no state.
 */
package com.velnemex.sdk.helpers;

import android.graphics.Point;
import android.view.Surface;

import com.google.android.gms.common.images.Size;
import com.velnemex.framework.imageprocessing.DebugMode;
import com.velnemex.framework.imageprocessing.ReceiptDetection;
import com.velnemex.sdk.core.model.receipt.ReceiptContour;
import com.velnemex.sdk.core.model.receipt.ReceiptDetected;
import com.velnemex.sdk.core.model.receipt.ReceiptPart;

import io.reactivex.Observable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImgProcHelper {

    private ImgProcHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * The contour carries the picture size as seen after rotation. For example, a 1920x1080 frame
     * at rotation 90 gives a contour sized 1080x1920, and rotations 0 and 180 keep 1920x1080. When
     * detection returns a null array, the result is an empty contour instead of a failure.
     */
    private static ReceiptContour convertPointsToReceiptContour(Point[] points, int width, int height, int rotation) {
        boolean isRotationOdd = (rotation == 90 || rotation == 270);
        int rotatedWidth = isRotationOdd? height : width;
        int rotatedHeight = isRotationOdd? width : height;

        return points != null ? new ReceiptContour(Arrays.asList(points), rotatedWidth, rotatedHeight)
                : new ReceiptContour(new ArrayList<>(), rotatedWidth, rotatedHeight);
    }

    /**
     * fromCallable delays detection until subscription and runs it again for each subscriber, so
     * the buffer is read at that time and its contents must still be valid then.
     */
    public static Observable<ReceiptContour> detectContoursFromPreview(ByteBuffer imageDataYUV, int width, int height, int rotation) {
        return Observable.fromCallable( ()-> convertPointsToReceiptContour(
                ReceiptDetection.detectReceiptFromYUV(imageDataYUV, width, height, rotation), width, height, rotation));
    }

    public static Observable<ReceiptContour> detectContoursFromPreviewWithDebug(ByteBuffer imageDataYUV, int width, int height, int rotation, Surface surface) {
        return Observable.fromCallable( ()-> convertPointsToReceiptContour(
                ReceiptDetection.detectReceiptFromYUVWithDebug(imageDataYUV, width, height, rotation, DebugMode.RECEIPT_CONTOUR, surface), width, height, rotation));
    }

    public static Observable<ReceiptContour> detectContoursFromCapture(ByteBuffer imageDataJPG, int width, int height, int rotation) {
        return Observable.fromCallable( ()-> convertPointsToReceiptContour(
                ReceiptDetection.detectReceiptFromJpg(imageDataJPG, width, height, rotation), width, height, rotation));
    }

    public static Observable<ReceiptContour> detectContoursFromCaptureWithDebug(ByteBuffer imageDataJPG, int width, int height, int rotation, Surface surface) {
        return Observable.fromCallable( ()-> convertPointsToReceiptContour(
                ReceiptDetection.detectReceiptFromJpgWithDebug(imageDataJPG, width, height, rotation, DebugMode.RECEIPT_CONTOUR, surface), width, height, rotation));
    }

    /**
     * Only lists of exactly four points are reordered; any other size is left untouched. The
     * comparator puts larger y first, and each pair is then ordered by x. For example,
     * (10,20),(0,20),(0,0),(10,0) becomes (0,20),(10,20),(10,0),(0,0): index 0 has the smaller x
     * of the two largest-y points, and index 2 has the larger x of the two smallest-y points.
     */
    public static void sortRectPoints(List<Point> pointList) {
        if (pointList.size() == 4) {
            Collections.sort(pointList, (point1, point2) -> {
                if (point1.y < point2.y) {
                    return 1;
                }  else if (point1.y == point2.y) {
                    return 0;
                } else {
                    return -1;
                }
            });
            if(pointList.get(0).x > pointList.get(1).x) {
                Point tmp = pointList.get(0);
                pointList.set(0, pointList.get(1));
                pointList.set(1, tmp);
            }
            if(pointList.get(2).x < pointList.get(3).x) {
                Point tmp = pointList.get(2);
                pointList.set(2, pointList.get(3));
                pointList.set(3, tmp);
            }
        }
    }

    /**
     * A single-element list returns that same object unchanged. Otherwise each corner is the
     * integer mean of the matching corners, truncated, so x values of 3 and 4 average to 3. The
     * picture size and the resolution flag come from the first element only.
     */
    public static ReceiptDetected getAverageContour(List<ReceiptDetected> receiptList) {
        if (receiptList.size() == 1) {
            return receiptList.get(0);
        }
        int pictureWidth = !receiptList.isEmpty() ? receiptList.get(0).getReceiptContour().getPictureWidth() : 0;
        int pictureHeight = !receiptList.isEmpty() ? receiptList.get(0).getReceiptContour().getPictureHeight() : 0;
        boolean goodResolution = !receiptList.isEmpty() && receiptList.get(0).isGoodResolution();
        Point topLeft = new Point();
        Point topRight = new Point();
        Point bottomRight = new Point();
        Point bottomLeft = new Point();
        for (int i = 0; i < receiptList.size(); i++) {
            ReceiptDetected receipt = receiptList.get(i);
            topLeft.x += receipt.getTopLeft().x;
            topLeft.y += receipt.getTopLeft().y;

            topRight.x += receipt.getTopRight().x;
            topRight.y += receipt.getTopRight().y;

            bottomRight.x += receipt.getBottomRight().x;
            bottomRight.y += receipt.getBottomRight().y;

            bottomLeft.x += receipt.getBottomLeft().x;
            bottomLeft.y += receipt.getBottomLeft().y;

        }
        List<Point> pointList = new ArrayList<>(4);
        // Clamping to 1 stops an empty list from dividing by zero. In that case the result is four
        // (0,0) corners, a 0x0 picture and goodResolution false.
        int size = Math.max(receiptList.size(), 1);
        pointList.add(new Point(topLeft.x / size, topLeft.y / size));
        pointList.add(new Point(topRight.x / size, topRight.y / size));
        pointList.add(new Point(bottomRight.x / size, bottomRight.y / size));
        pointList.add(new Point(bottomLeft.x / size, bottomLeft.y / size));

        return new ReceiptDetected(new ReceiptContour(pointList, pictureWidth, pictureHeight), goodResolution);
    }

    public static ReceiptPart getReceiptPart(Point[] contour, Size previewSize) {
        // An empty contour returns UNKNOWN before previewSize is read.
        if (contour.length == 0) {
            return ReceiptPart.UNKNOWN;
        }

        // The margin is 1% of the preview height. With a height of 1000, a y below 10 touches the
        // top edge and a y above 990 touches the bottom edge.
        double edgeMargin = previewSize.getHeight() * 0.01;
        boolean anyPointMatchTopLimit = false;
        boolean anyPointMatchBottomLimit = false;
        // Because of the else-if, a single point can mark only one edge. This matters only when
        // the margin bands overlap, which needs a very small height.
        for (Point p : contour) {
            if (p.y < edgeMargin) {
                anyPointMatchTopLimit = true;
            } else if (p.y > previewSize.getHeight() - edgeMargin) {
                anyPointMatchBottomLimit = true;
            }
        }
        // Touching both edges gives MIDDLE and touching neither gives FULL. Touching only one edge
        // returns the part named for the opposite edge: the top edge gives BOTTOM and the bottom
        // edge gives TOP.
        if ((anyPointMatchTopLimit) && (anyPointMatchBottomLimit)) {
            return ReceiptPart.MIDDLE;
        } else if (anyPointMatchTopLimit) {
            return ReceiptPart.BOTTOM;
        } else if (anyPointMatchBottomLimit) {
            return ReceiptPart.TOP;
        } else {
            return ReceiptPart.FULL;
        }
    }
}
