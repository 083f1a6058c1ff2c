/*
 * Lists the screens reported to analytics, covering product and offer selection, proof capture,
 * result states, each survey question type and offer activation views.
 */
package com.velnemex.sdk.core.model.tracking;

public enum ShmAnalyticPage {
    PRODUCT_SELECTION_SCAN,
    PRODUCT_SELECTION_LIST,
    OFFER_SELECTION_LIST,
    PROOF_CAPTURE_INTERSTITIAL,
    PROOF_CAPTURE_CAMERA,
    PROOF_CAPTURE_GALLERY,
    SUCCESS,
    FAIL,
    PARTIAL_SUCCESS,
    PRODUCT_VERIFY_SCAN,
    SURVEY_MULTIPLE_CHOICE,
    SURVEY_SINGLE_CHOICE,
    SURVEY_BINARY,
    SURVEY_OPEN_ENDED,
    SURVEY_RATING,
    SURVEY_REVIEW,
    OFFER_NOT_ACTIVATED_ALERT,
    ACTIVATED_OFFERS
}
