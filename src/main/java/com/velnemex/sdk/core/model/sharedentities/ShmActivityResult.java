/*
 * Request codes, result codes and extra keys for activities that return a result, held as static
 * constants in a class that cannot be instantiated. The request codes (60 to 63) and the result
 * codes (10 to 14) do not overlap.
 */
package com.velnemex.sdk.core.model.sharedentities;

public class ShmActivityResult {

    /**
     * Request Code for activity requiring a result
     */
    public static final int REQUEST_VERIFY = 60;
    public static final int REQUEST_PROOF_CAPTURE = 61;
    public static final int REQUEST_MULTI_SCAN = 62;
    public static final int REQUEST_UPLOAD = 63;
    /**
     * Result Codes
     */
    public static final int RESULT_OFFER = 10;
    public static final int RESULT_HELP = 11;
    public static final int RESULT_SUBMISSION = 12;
    public static final int RESULT_THROWABLE = 13;
    public static final int RESULT_SUBMISSION_PRIVACY_POLICY = 14;
    /**
     * Extra keys
     */
    // activity result
    public static final String EXTRA_OFFER_ID = "offer_id";
    public static final String EXTRA_OFFER_REF = "offer_ref";
    public static final String EXTRA_SUBMISSION = "submission";
    public static final String EXTRA_THROWABLE = "throwable";
    /**
     * Class can't be instantiated
     */
    private ShmActivityResult() {
        // The private constructor blocks ordinary construction. Throwing here also stops creation
        // through reflection.
        throw new IllegalStateException("Utility class");
    }
}
