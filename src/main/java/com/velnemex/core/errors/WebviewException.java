/*
 * Checked exception whose only content is the given error message.
 */
package com.velnemex.core.errors;

public class WebviewException extends Exception {
  public WebviewException(String pErrorMessage) {
    super(pErrorMessage);
  }
}
