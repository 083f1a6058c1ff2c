package com.velnemex.sdk.core.errors.exceptions;

/**
 * Error with no more precise cause, described by its message.
 */
public class ShmUnknownException extends RuntimeException {

    public ShmUnknownException(String message) {
        super(message);
    }
}
