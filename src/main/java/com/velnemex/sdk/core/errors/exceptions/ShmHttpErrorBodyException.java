/*
 * Unchecked exception for an HTTP error whose body could not be read or could not be parsed; it
 * keeps the status code and, when available, the raw body.
 */
package com.velnemex.sdk.core.errors.exceptions;

/**
 * Encapsulates Parsing errors
 */

public class ShmHttpErrorBodyException extends RuntimeException {

    private final int mStatusCode;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String mErrorBody;

    public ShmHttpErrorBodyException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    public ShmHttpErrorBodyException(String message, int statusCode, String errorBody) {
        super(message);
        mStatusCode = statusCode;
        mErrorBody = errorBody;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getErrorBody() {
        return mErrorBody;
    }
}
