package com.velnemex.framework.imageprocessing;

import android.graphics.Point;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Java entry points for receipt corner detection; every native method below resolves only after
 * the library in the static block has loaded.
 */
public class ReceiptDetection {

    static {
        // Runs once, when the class is first initialized and before any native method can be
        // called; if the library cannot be loaded, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("opencv");
    }

    /**
     * Find the four corners of the receipt from YUV return by glEffect.
     *
     * @param bytes    YUV return by openGl
     * @param width    Picture width.
     * @param realWith Picture real width (sometime width is bigger to complete some block.)
     * @param height   Picture height.
     * @param debug    Simple debug mode.
     * @param surface  Screen opengl to display debug also with opengl
     * @return The four corners of the receipt.
     */
    @SuppressWarnings("unused")
    public static Point[] detectReceiptFromYUVWithDebug(ByteBuffer bytes, int width, int realWith, int height, DebugMode debug, Surface surface) {
        // The mode crosses to native code as its ordinal, so the declaration order of DebugMode is
        // the contract: NONE is 0 and RECEIPT_CONTOUR is 3, and reordering or inserting values
        // changes the number received. A null debug throws NullPointerException here.
        return detectReceiptFromYUVWithDebug(bytes, width, realWith, height, debug.ordinal(), surface);
    }

    /**
     * Find the four corners of the receipt from YUV return by glEffect.
     *
     * @param bytes           YUV return by openGl
     * @param width           Picture width.
     * @param realWith        Picture real width (sometime width is bigger to complete some block.)
     * @param height          Picture height.
     * @param debugModeNumber Simple debug mode.
     * @param surface         Screen opengl to display debug also with opengl
     * @return The four corners of the receipt.
     */
    @SuppressWarnings("unused")
    private static native Point[] detectReceiptFromYUVWithDebug(ByteBuffer bytes, int width, int realWith, int height, int debugModeNumber, Surface surface);

    /**
     * Find the four corners of the receipt from JPG return by camera2.
     *
     * @param bytes     JPEG return by camera2
     * @param width     Picture width.
     * @param realWith  Picture real width (sometime width is bigger to complete some block.)
     * @param height    Picture height.
     * @param debug     Simple debug mode.
     * @param surface   Screen opengl to display debug also with opengl
     * @return The four corners of the receipt.
     */
    @SuppressWarnings("unused")
    public static Point[] detectReceiptFromJpgWithDebug(ByteBuffer bytes, int width, int realWith, int height, DebugMode debug, Surface surface) {
        // Same ordinal mapping as the YUV variant; the enum order must stay in step with the
        // number the native side receives.
        return detectReceiptFromJpgWithDebug(bytes, width, realWith, height, debug.ordinal(), surface);
    }

    /**
     * Find the four corners of the receipt from JPG return by camera2.
     *
     * @param bytes           JPEG return by camera2
     * @param width           Picture width.
     * @param realWith        Picture real width (sometime width is bigger to complete some block.)
     * @param height          Picture height.
     * @param debugModeNumber Simple debug mode.
     * @param surface         Screen opengl to display debug also with opengl
     * @return The four corners of the receipt.
     */
    @SuppressWarnings("unused")
    private static native Point[] detectReceiptFromJpgWithDebug(ByteBuffer bytes, int width, int realWith, int height, int debugModeNumber, Surface surface);

    /**
     * Find the four corners of the receipt from YUV return by glEffect.
     *
     * @param bytes    YUV return by glEffect
     * @param width    Picture width.
     * @param realWith Picture real width (sometime width is bigger to complete some block.)
     * @param height   Picture height.
     * @return The four corners of the receipt.
     */
    @SuppressWarnings("unused")
    public static native Point[] detectReceiptFromYUV(ByteBuffer bytes, int width, int realWith, int height);

    /**
     * Find the four corners of the receipt from JPG return by camera2.
     *
     * @param bytes    JPEG return by camera2
     * @param width    Picture width.
     * @param realWith Picture real width (sometime width is bigger to complete some block.)
     * @param height   Picture height.
     * @return The four corners of the receipt.
     */
    @SuppressWarnings("unused")
    public static native Point[] detectReceiptFromJpg(ByteBuffer bytes, int width, int realWith, int height);

}
