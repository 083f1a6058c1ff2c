/*
 * Checked exception with the four usual constructors, passing message and cause straight to
 * Exception; FacebookManager raises it when a login is cancelled.
 */
package com.velnemex.core.errors.facebook;

public class CancelFacebookException extends Exception {

  public CancelFacebookException() {
    super();
  }

  public CancelFacebookException(String message) {
    super(message);
  }

  public CancelFacebookException(String message, Throwable cause) {
    super(message, cause);
  }

  public CancelFacebookException(Throwable cause) {
    super(cause);
  }
}
