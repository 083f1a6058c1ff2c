package com.velnemex.sdk.core.model.login;

/**
 * Credentials of a shopper, given to the SDK through setCredentials: a {@link ShmAccessToken} or a
 * {@link ShmJwtToken}.
 */
public abstract class ShmCredentials {
}
