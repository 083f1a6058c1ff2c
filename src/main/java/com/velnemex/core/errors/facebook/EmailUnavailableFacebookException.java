/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package com.velnemex.core.errors.facebook;

public class EmailUnavailableFacebookException extends RuntimeException {

  public EmailUnavailableFacebookException() {
    super();
  }
}
