/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), for builds where it is
 * not served: one detected barcode, with ML Kit's format numbers. BarcodeScanner fills it from a
 * ZXing decode.
 */
package com.google.mlkit.vision.barcode.common;

import androidx.annotation.Nullable;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    private final int format;
    private final String rawValue;
    private final String displayValue;

    public Barcode(int format, @Nullable String rawValue, @Nullable String displayValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }

    public int getFormat() {
        return format;
    }

    @Nullable
    public String getRawValue() {
        return rawValue;
    }

    @Nullable
    public String getDisplayValue() {
        return displayValue;
    }
}
