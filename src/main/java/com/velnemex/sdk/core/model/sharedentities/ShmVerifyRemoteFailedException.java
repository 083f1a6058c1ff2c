package com.velnemex.sdk.core.model.sharedEntities;

/**
 * Unchecked and carries no message or cause, so callers can only tell it apart by its type.
 */
public class ShmVerifyRemoteFailedException extends RuntimeException {
}
