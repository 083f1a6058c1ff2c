package com.velnemex.sdk.core.errors.exceptions;

/**
 * The camera went away before the picture could be taken.
 */
public class ShmCameraNotAvailableException extends RuntimeException {

    public ShmCameraNotAvailableException() {
        super("Camera not available");
    }
}
