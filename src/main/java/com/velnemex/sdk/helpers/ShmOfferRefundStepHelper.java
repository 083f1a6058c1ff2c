/*
 * Builds a SparseArray of refund step values keyed by each step's from threshold, iterable in
 * ascending key order.
 */
package com.velnemex.sdk.helpers;

import android.util.SparseArray;

import com.velnemex.sdk.core.model.sharedentities.offer.ShmOfferRefundStep;

import java.util.List;

public class ShmOfferRefundStepHelper {

    private ShmOfferRefundStepHelper() {
        throw new IllegalStateException("Utility class");
    }


    public static SparseArray<String> createDisplayableRefundSteps(List<ShmOfferRefundStep> refundSteps) {
        SparseArray<String> displayableSteps = new SparseArray<>();
        if (refundSteps != null) {
            for (ShmOfferRefundStep step : refundSteps) {
                // append is fastest for ascending keys but handles any order; a repeated from
                // value keeps the later step's value, and a null list gives an empty array.
                displayableSteps.append(step.getFrom(), step.getValue());
            }
        }
        return displayableSteps;
    }
}
