package com.velnemex.sdk.core.errors.exceptions;

/**
 * A picture is already being taken, so another one cannot start yet.
 */
public class ShmUnsafeTakePictureException extends RuntimeException {

    public ShmUnsafeTakePictureException() {
        super("Unsafe take picture");
    }
}
