/*
 * Per-input data read by InputViewErrorManager; stateChanged is created here, and the other fields
 * must be set before that manager is built.
 */
package com.velnemex.core.managers;

import com.velnemex.core.models.inputs.InputState;

import io.reactivex.subjects.BehaviorSubject;

public class InputErrorData {

  public BehaviorSubject<String> textChanged;
  public BehaviorSubject<Boolean> focusChanged;
  public String errorMessage;
  public InputViewValidator validator;
  public final BehaviorSubject<InputState> stateChanged = BehaviorSubject.create();
}
