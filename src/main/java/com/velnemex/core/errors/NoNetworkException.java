/*
 * Checked exception with no message, cause or fields; callers must declare or catch it.
 */
package com.velnemex.core.errors;

public class NoNetworkException extends Exception {

  public NoNetworkException() {}
}
