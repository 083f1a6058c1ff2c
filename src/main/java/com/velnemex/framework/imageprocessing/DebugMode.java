package com.velnemex.framework.imageprocessing;

/**
 * A classe contains debug mode.
 */
@SuppressWarnings("WeakerAccess")
public enum DebugMode {

    /**
     * No debug display, just return bitmap.
     */
    NONE,

    /**
     * Display current bitmap and every contours.
     */
    ALL_CONTOURS,

    /**
     * Display bitmap and contours filtre by size (receipt are bigger than text on the background).
     */
    BIGGER_CONTOUR,

    /**
     * Display bitmap and receipt contour (a quadrilateral looking like receipt).
     */
    RECEIPT_CONTOUR
}
