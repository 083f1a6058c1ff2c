/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.velnemex.core.errors;

public class TrackingException extends RuntimeException {

  public TrackingException(String message) {
    super(message);
  }
}
