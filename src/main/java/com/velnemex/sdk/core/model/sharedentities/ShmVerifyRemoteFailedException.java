/*
 * Unchecked exception adding no members to RuntimeException, so only its type distinguishes it.
 */
package com.velnemex.sdk.core.model.sharedentities;

public class ShmVerifyRemoteFailedException extends RuntimeException {
}
