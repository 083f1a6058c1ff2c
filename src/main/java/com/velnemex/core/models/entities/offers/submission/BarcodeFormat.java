package com.velnemex.core.models.entities.offers.submission;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public enum BarcodeFormat
{
    /**
     * The JSON values "barcode" and "2d_barcode" select these constants. Each constant lists the
     * symbology names it accepts.
     */
    @SerializedName("barcode") BARCODE(new String[]{ "EAN8", "EAN13", "UPCA", "UPCE", "CODE128", "I25", "CODE39", "CODE93", "ISBN10", "ISBN13", "DATABAR", "DATABAR_EXP", "CODABAR" }),
    @SerializedName("2d_barcode") BARCODE_2D(new String[]{ "QRCODE", "PDF417" });

    private List<String> mBarcodeFormatAllowed;

    BarcodeFormat(String[] mBarcodeFormat)
    {
        // Arrays.asList gives a fixed-size list, so add or remove on the returned list throws.
        mBarcodeFormatAllowed = Arrays.asList(mBarcodeFormat);
    }

    public List<String> getBarcodeFormatAllowed()
    {
        return mBarcodeFormatAllowed;
    }
}
