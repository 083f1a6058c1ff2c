/*
 * A scan result that adds a list of offers and an error message to the state, value and barcode
 * format handled by ScanResult. Both extra fields are stored as given and only read back.
 */
package com.velnemex.sdk.core.model.scan;

import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.features.scanner.model.BarcodeFormat;

import java.util.List;

public class OfferScanResult extends ScanResult {

    private List<ShmOffer> mOffers;
    private String mErrorMessage;

    public OfferScanResult(ScanResultState scanResultState,
                           String value,
                           BarcodeFormat barcodeFormat,
                           List<ShmOffer> offers,
                           String errorMessage) {
        // State, value and format go to the ScanResult constructor. The offers list is kept as the
        // caller's reference, not copied, and either extra field may be null.
        super(scanResultState, value, barcodeFormat);
        mOffers = offers;
        mErrorMessage = errorMessage;
    }

    public List<ShmOffer> getOffers() {
        return mOffers;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
