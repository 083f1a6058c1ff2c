package com.velnemex.core.managers;

import android.util.Pair;

import com.velnemex.core.models.inputs.InputState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/* Manager in charge of broadcast an error message and if the form is valid or not based on multiple inputViews updates */
public class InputViewErrorManager {

  public final BehaviorSubject<InputState> mBannerState = BehaviorSubject.create();
  /**
   * Starts false, so the form counts as invalid until every input has emitted text.
   */
  public final BehaviorSubject<Boolean> mFormIsValid = BehaviorSubject.createDefault(false);
  private final List<InputErrorData> mErrorDataList;

  public InputViewErrorManager(List<InputErrorData> errorDataList) {
    this.mErrorDataList = errorDataList;
    init();
  }

  private void init() {
    // observables that represent validity for each input view
    List<Observable<Boolean>> observables = new ArrayList<>();
    for (InputErrorData data : mErrorDataList) {
      // One validity stream per input, combined below.
      observables.add(data.textChanged.map(s -> data.validator.validate(s)));

      // manage text changed for each inputView => in order to remove an displayed error
      data
          .textChanged
          .map(s -> data.validator.validate(s))
          .subscribe(
              b -> {
                // if the input is valid, we remove the error snackbar and the inputView error.
                if (b) {
                  // Only valid text clears errors; invalid text shows nothing until focus changes.
                  data.stateChanged.onNext(InputState.noError());
                  mBannerState.onNext(InputState.noError());
                }
              });

      // manage focus changed for each inputView => in order to broadcast error to inputView or main
      // snackbar
      data
          .focusChanged
          .withLatestFrom(
              data.textChanged,
              (hasFocus, text) -> {
                // first is banner error, second is field error: valid clears both, focused invalid
                // shows both, unfocused invalid shows only the field error.
                if (data.validator.validate(text)) return new Pair<>(false, false);
                if (hasFocus) return new Pair<>(true, true);
                else return new Pair<>(false, true);
              })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              pair -> {
                if (pair.first) {
                  mBannerState.onNext(InputState.error(data.errorMessage));
                } else {
                  mBannerState.onNext(InputState.noError());
                }
                if (pair.second) {
                  data.stateChanged.onNext(InputState.error(data.errorMessage));
                } else {
                  data.stateChanged.onNext(InputState.noError());
                }
              },
              Throwable::printStackTrace);
    }

    // combining the validity observables of every input
    Observable.combineLatest(
        observables,
        (booleans) -> {
          // Valid only when every input's latest text validates; nothing is emitted until each
          // input has emitted once.
          for (Object aBoolean : booleans) {
            if (!(boolean) aBoolean) {
              return false;
            }
          }
          return true;
        })
        .subscribe(mFormIsValid);
  }
}
