/*
 * Plain mutable holder pairing an optional array of ApiError with a message, an HTTP code and a
 * network-error flag; no value is derived from another.
 */
package com.velnemex.core.models.entities.errors;

public class ErrorResponse {

    /**
     * Null until setErrors is called, so callers must check before iterating.
     */
    private ApiError[] mErrors = null;
    private String mMessage;
    private int mHttpCode;
    private boolean mIsNetworkError = false;

    public ApiError[] getErrors() {
        return mErrors;
    }

    public void setErrors(ApiError[] errors) {
        this.mErrors = errors;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public boolean isNetworkError() {
        return mIsNetworkError;
    }

    public void setIsNetworkError(boolean isNetworkError) {
        this.mIsNetworkError = isNetworkError;
    }

}
