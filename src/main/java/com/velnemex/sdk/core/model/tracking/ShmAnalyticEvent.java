/*
 * Names the analytics events for scan, submission, survey and picture-source outcomes, followed by
 * a second group of user actions such as cancelling or opening tutorials.
 */
package com.velnemex.sdk.core.model.tracking;

public enum ShmAnalyticEvent {
    SUBMIT_SCAN_FAIL,
    SUBMIT_SCAN_SUCCESS,
    VERIFY_SCAN_FAIL,
    VERIFY_SCAN_SUCCESS,
    SUBMISSION_SENT,
    SURVEY_ABORTED,
    SURVEY_SUBMISSION_STARTED,
    SURVEY_SUBMISSION_SUCCESS,
    SUBMISSION_FAILED,
    COUPON_FAILED,
    PICTURE_FROM_CAMERA_SUBMIT,
    PICTURE_FROM_GALLERY_SUBMIT,
    UPLOAD_FROM_FILE_SUBMIT,
    
    CANCEL_REQUEST_CASHBACK,
    CLICK_ON_DRIVE_DELIVERY_TUTORIAL,
    CLICK_ON_IN_STORE_TUTORIAL,
    CLICK_ON_UPLOAD_RECEIPT,
    CLICK_ON_CAPTURE_RECEIPT,
    CLICK_ON_FILE_UPLOAD
}
