package com.velnemex.core.managers;

/* Simple generic class in charge of validate String with a simple validate function */
public interface InputViewValidator {
  /**
   * Returns true for valid input, which clears that input's errors.
   */
  boolean validate(String input);
}
