package com.velnemex.sdk.features;

/**
 * Told when the user cancels the submission from a screen of the process.
 */
public interface OnCancelSubmissionListener {
    void onCancel();
}
