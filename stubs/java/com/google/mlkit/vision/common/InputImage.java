/*
 * Stand-in for ML Kit's input image (com.google.mlkit:vision-common), for builds where it is not
 * served: a camera frame (NV21 bytes) or a bitmap to look for barcodes in.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final ByteBuffer byteBuffer;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(ByteBuffer byteBuffer, Bitmap bitmap, int width, int height, int rotationDegrees) {
        this.byteBuffer = byteBuffer;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromByteBuffer(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        if (format != IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Only NV21 frames are supported");
        }
        return new InputImage(buffer, null, width, height, rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(null, bitmap, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The NV21 bytes of a camera frame, or null for a bitmap. */
    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    /** The bitmap, or null for a camera frame. */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
