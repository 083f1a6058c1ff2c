/*
 * Wraps the Facebook SDK login flow in an RxJava Single that emits the access token string. login
 * registers a callback on the SDK's shared login manager with mCallbackManager and then starts a
 * read-permission login. The result only arrives if the hosting activity passes its
 * onActivityResult on to onLoginResult. A login that denies email shows a dialog that can either
 * retry the whole flow on the same emitter or log out and fail.
 */
package com.velnemex.core.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.velnemex.R;
import com.velnemex.core.errors.facebook.CancelFacebookException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FacebookManager implements IFacebookManager {

  /**
   * Read permissions requested on each login attempt; manageMandatoryPermissions treats only email
   * as mandatory.
   */
  private static final List<String> mPermissions =
      new ArrayList<>(Arrays.asList("email", "user_birthday", "user_friends", "user_gender"));

  /**
   * Must be the same instance that receives the forwarded activity results, or the registered
   * callback never fires.
   */
  private final CallbackManager mCallbackManager;

  public FacebookManager(final CallbackManager callbackManager) {
    this.mCallbackManager = callbackManager;
  }

  public FacebookManager() {
    this.mCallbackManager = CallbackManager.Factory.create();
  }

  @Override
  public void onLoginResult(int requestCode, int resultCode, Intent data) {
    mCallbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public Single<String> login(Activity activity) {
    // Nothing runs until subscription; each subscriber registers a callback and starts a new
    // login.
    return Single.create(
        subscriber -> {
          handleLoginCallback(activity, subscriber);
        });
  }

  @Override
  public void logout() {
    com.facebook.login.LoginManager.getInstance().logOut();
  }

  private void handleLoginCallback(Activity activity, SingleEmitter<? super String> subscriber) {
    com.facebook.login.LoginManager.getInstance()
        .registerCallback(
            mCallbackManager,
            new FacebookCallback<LoginResult>() {
              @Override
              public void onSuccess(LoginResult loginResult) {
                manageMandatoryPermissions(
                    activity,
                    loginResult.getRecentlyDeniedPermissions(),
                    subscriber,
                    loginResult.getAccessToken());
              }

              @Override
              public void onCancel() {
                subscriber.onError(new CancelFacebookException());
              }

              @Override
              public void onError(FacebookException exception) {
                subscriber.onError(exception);
              }
            });
    com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, mPermissions);
  }

  private void manageMandatoryPermissions(
      Activity activity,
      Set<String> deniedPermissions,
      SingleEmitter<? super String> emitter,
      AccessToken accessToken) {
    // Only a denied email blocks success; other denied permissions, such as user_friends, still
    // emit the token.
    if (!deniedPermissions.contains("email")) {
      emitter.onSuccess(accessToken.getToken());
    } else {
      // Yes restarts the login with the same emitter, so its eventual result completes the
      // original Single; no, or dismissing the dialog, logs out and errors with a plain
      // FacebookException.
      new AlertDialog.Builder(activity)
          .setTitle(activity.getString(R.string.application_name))
          .setMessage(activity.getString(R.string.common_error_facebook_authorize_email_label))
          .setPositiveButton(android.R.string.yes, (dialog, which) -> handleLoginCallback(activity, emitter))
          .setNegativeButton(android.R.string.no, (dialog, which) -> {
            logout();
            emitter.onError(new FacebookException());
          })
          .setOnCancelListener(dialog -> {
            logout();
            emitter.onError(new FacebookException());
          })
          .show();
    }
  }
}
