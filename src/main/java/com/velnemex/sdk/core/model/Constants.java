/*
 * Gathers shared constant values: environment keys, numeric limits, image upload settings, the
 * platform name, a debug flag and tracking parameter labels. Every member is public static final
 * and the class cannot be instantiated, so values are read directly as Constants.NAME.
 */
package com.velnemex.sdk.core.model;

public class Constants {

    /**
     * Throwing instead of leaving the constructor empty also stops instances being created through
     * reflection.
     */
    private Constants() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * These String and primitive fields are compile-time constants, so Java inlines them into
     * calling classes; code compiled against old values keeps those values until it is recompiled
     * too.
     */
    public static final String ENVIRONMENT_PLUS = "envPlus";
    public static final String ENVIRONMENT_DEV = "envDev";
    public static final String ENVIRONMENT_STAGING = "envStaging";
    public static final String ENVIRONMENT_SANDBOX = "envSandbox";
    public static final String ENVIRONMENT_RELEASE = "envRelease";

    public static final int NB_SCAN_FAIL_AUTHORIZED = 10;

    // max number of identical scan fails
    public static final int NB_IDENTICAL_SCAN_FAIL_AUTHORIZED = 2;

    // key for the picture ids of the current step
    public static final String PICTURE_IDS_FOR_CURRENT_STEP = "stepPictureIds";

    public static final String SDK_NAME = "VelnemexSDK";

    // compression settings for uploaded images
    public static final int IMAGE_TO_UPLOAD_QUALITY = 90;
    public static final int IMAGE_TO_UPLOAD_MAX_WIDTH_PX = 1600;
    public static final int IMAGE_TO_UPLOAD_MAX_HEIGHT_PX = 1600;

    /**
     * App's constructor stores this value as the platform field of every install payload.
     */
    public static final String PLATFORM_NAME = "android";

    /**
     * A constant false lets the compiler drop branches guarded by this flag.
     */
    public static final boolean DEBUG_RECEIPT_DETECTION = false;

    public static final String TRACKING_PURPOSE_LABEL = "purpose";
    public static final String TRACKING_OFFER_ID_LABEL = "offer";
    public static final String TRACKING_BARCODE_LABEL = "barcode";
    public static final String TRACKING_COUPONS_COUNT_LABEL = "coupons_count";
    public static final String TRACKING_ELIGIBLE_OFFER_COUNT_LABEL = "eligible_offer_count";
    public static final String TRACKING_SCAN_FAIL_COUNT_LABEL = "scan_fail_count";
    public static final String TRACKING_NB_SUCCESS_COUPONS_KEY = "NbSuccess";
    public static final String TRACKING_NB_FAIL_COUPONS_KEY = "NbFail";
    public static final String TRACKING_FAIL_REASON_KEY = "FailReason";

    public static final String TRACKING_ACTIVATED_OFFERS_NUMBER = "activated_offers_number";

    public static final String TRACKING_SUBMISSION_SURVEY_OFFER_ID_KEY = "submission_survey_offer_id";
    public static final String TRACKING_SUBMISSION_SURVEY_OFFER_TITLE_KEY = "submission_survey_offer_title";
    public static final String RECEIPT_CAPTURE_GROUP_KEY = "initial";
}
