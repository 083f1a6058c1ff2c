package com.velnemex.sdk.core.errors.exceptions;

/**
 * No credentials were set (or they are empty), so no user session can be opened.
 */
public class ShmMissingCredentialsException extends RuntimeException {

    public ShmMissingCredentialsException() {
        super("Missing credentials");
    }
}
