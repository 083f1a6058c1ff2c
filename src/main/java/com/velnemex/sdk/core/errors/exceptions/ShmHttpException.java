/*
 * Unchecked exception carrying a parsed API error array, the HTTP status and the raw error body,
 * with a message built from the error codes.
 */
package com.velnemex.sdk.core.errors.exceptions;

import com.velnemex.sdk.core.errors.ApiErrorObject;

import java.io.Serializable;

/**
 * Encapsulates ShmHttpException for managing errors from website
 */

public class ShmHttpException extends RuntimeException implements Serializable {

    private ApiErrorObject[] mApiErrorObjectList;
    private final int mStatusCode;
    private final String mErrorBody;

    public ShmHttpException(ApiErrorObject[] apiErrorObjectList, int statusCode, String errorBody) {
        mApiErrorObjectList = apiErrorObjectList;
        mStatusCode = statusCode;
        mErrorBody = errorBody;
    }

    public ApiErrorObject[] getApiErrorObjectList() {
        return mApiErrorObjectList;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Deprecated
    public String getBody() {
        return getErrorBody();
    }

    public String getErrorBody() {
        return mErrorBody;
    }

    /**
     * Appends each error's code followed by a space, so codes A and B give "A B ". A null array
     * gives an empty message, and no message is passed to the superclass.
     */
    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        if (mApiErrorObjectList != null) {
            for (ApiErrorObject apiError : mApiErrorObjectList) {
                message.append(apiError.getCode()).append(" ");
            }
        }
        return message.toString();
    }
}
