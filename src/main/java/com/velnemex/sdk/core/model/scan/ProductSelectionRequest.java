/*
 * Request body that Gson writes with the keys barcode, barcode_type and geolocation. The
 * geolocation value is the submission Location type, not the Geolocation class from this package.
 */
package com.velnemex.sdk.core.model.scan;

import com.google.gson.annotations.SerializedName;
import com.velnemex.sdk.core.model.submission.Location;

public class ProductSelectionRequest {
    @SerializedName("barcode")
    String mBarcode;
    @SerializedName("barcode_type")
    String mBarcodeType;
    @SerializedName("geolocation")
    Location mLocation;

    public ProductSelectionRequest(String barcode, String type, Location location) {
        mBarcode = barcode;
        mBarcodeType = type;
        mLocation = location;
    }
}
