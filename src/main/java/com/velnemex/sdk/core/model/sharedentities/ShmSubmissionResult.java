/*
 * Pairs an optional submission with an optional HTTP exception. The array constructor parses a
 * multi-status response. The 201 entry becomes the submission, and the errors from every 422 entry
 * are pooled into one functional exception with status 207. Entries with any other status are
 * ignored. hasErrors, hasAtLeastPartiallySucceeded and hasCouponLevelError let callers tell full
 * success, partial success and failure apart.
 */
package com.velnemex.sdk.core.model.sharedentities;

import com.google.gson.Gson;
import com.velnemex.sdk.core.errors.ApiErrorObject;
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException;
import com.velnemex.sdk.core.errors.exceptions.ShmHttpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShmSubmissionResult {

    private ShmSubmission mSubmission;
    private ShmHttpException exception;

    public ShmSubmissionResult(ShmSubmission submission) {
        mSubmission = submission;
    }

    public ShmSubmissionResult(ShmHttpException exception) {
        this.exception = exception;
    }

    public ShmSubmissionResult(ShmSubmission submission, ShmHttpException exception) {
        mSubmission = submission;
        this.exception = exception;
    }

    /**
     * Builds the result from a multi-status response: a 201 body gives the submission,
     * 422 bodies give the errors, which are gathered into a ShmFunctionalException.
     */
    public ShmSubmissionResult(ShmSubmissionResponse[] responses, Gson gson) {
        List<ApiErrorObject> apiErrorObjectList = new ArrayList<>();
        for (ShmSubmissionResponse response : responses) {
            if (response.mStatus == 201) {
                // If several entries have status 201, the last one wins.
                mSubmission = gson.fromJson(response.mBody, ShmSubmission.class);
            } else if (response.mStatus == 422) {
                List<ApiErrorObject> apiErrorObjects = Arrays.asList(gson.fromJson(response.mBody, ApiErrorObject[].class));
                apiErrorObjectList.addAll(apiErrorObjects);
            }
        }
        ApiErrorObject[] apiErrorObjectsArray = new ApiErrorObject[apiErrorObjectList.size()];
        apiErrorObjectsArray = apiErrorObjectList.toArray(apiErrorObjectsArray);
        // The exception is created even when no 422 entry arrived, holding an empty array. That is
        // why hasErrors checks the length and not only for null.
        exception = new ShmFunctionalException(apiErrorObjectsArray, 207, gson.toJson(apiErrorObjectList));
    }

    public ShmSubmission getSubmission() {
        return mSubmission;
    }

    public ShmHttpException getErrors() {
        return exception;
    }

    public boolean hasErrors() {
        // An exception from any constructor counts only if it carries at least one error object.
        return exception != null && exception.getApiErrorObjectList().length > 0;
    }

    public boolean hasAtLeastPartiallySucceeded() {
        // This is true whenever a submission exists, even if errors exist as well.
        return mSubmission != null;
    }

    public boolean hasCouponLevelError() {
        boolean hasCouponLevelError = false;
        if (hasErrors()) {
            ApiErrorObject[] apiErrorObjects = exception.getApiErrorObjectList();
            for (ApiErrorObject apiErrorObject : apiErrorObjects) {
                // The first error that carries a submission part key is enough, and the scan stops
                // there.
                if (apiErrorObject.getSubmissionPartKey() != null) {
                    hasCouponLevelError = true;
                    break;
                }
            }
        }
        return hasCouponLevelError;
    }
}
