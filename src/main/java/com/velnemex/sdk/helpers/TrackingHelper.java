/*
 * Builds string-to-string parameter maps for tracking events and turns numeric counts into decimal
 * strings, so every value is text.
 */
package com.velnemex.sdk.helpers;

import com.velnemex.sdk.core.model.sharedentities.ShmOffer;

import java.util.HashMap;
import java.util.Map;

public class TrackingHelper {

    private TrackingHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static Map<String, String> newOfferParameters(ShmOffer offer) {
        // The label puts the offer identifier in brackets before the title, e.g. identifier 42 and
        // title "Spring deal" give "[42] Spring deal".
        String offerParam = "[" + offer.getIdentifier().toString() + "] " + offer.getTitle();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("offer", offerParam);
        return parameters;
    }

    /**
     * Counts are stored as strings, e.g. 3 becomes "3"; a null barcode is stored as a null value
     * because HashMap accepts null values.
     */
    public static Map<String, String> newBarcodeParameters(String barcode, int scanFailCount) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("barcode", barcode);
        parameters.put("scan_fail_count", String.valueOf(scanFailCount));
        return parameters;
    }

    /**
     * Uses the same keys as the two-argument overload plus the eligible offer count; each call
     * builds a new map, so callers may modify it.
     */
    public static Map<String, String> newBarcodeParameters(String barcode, int scanFailCount, int eligibleOfferCount) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("barcode", barcode);
        parameters.put("scan_fail_count", String.valueOf(scanFailCount));
        parameters.put("eligible_offer_count", String.valueOf(eligibleOfferCount));
        return parameters;
    }

    public static Map<String, String> newPurposeParameters(String purpose) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("purpose", purpose);
        return parameters;
    }

    public static Map<String, String> newActivatedOffersParameters(int activatedOffersNumber) {
        Map<String, String> parameters = new HashMap<>();

        parameters.put("activated_offers_number", String.valueOf(activatedOffersNumber));
        return parameters;
    }

}
