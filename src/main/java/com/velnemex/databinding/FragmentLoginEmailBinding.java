/*
 * Binds the fragment_login_email layout, whose root must be a ScrollView, to seven required views.
 * These are a continue button, an email field, a title, a forgot-password link, a password field,
 * an icon and a ViewStub. The inflate overloads create the tree and pass its root to bind. bind
 * checks every ID in field order and constructs the binding only if all were found; otherwise it
 * throws naming the first missing ID.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowLabelButton;
import com.velnemex.sparrow.molecules.SparrowPasswordTextField;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton loginEmailContinueButton;

  @NonNull
  public final SparrowTextField loginEmailTextField;

  @NonNull
  public final TextView loginEmailTitle;

  @NonNull
  public final SparrowLabelButton loginForgotPasswordLink;

  @NonNull
  public final SparrowPasswordTextField loginPasswordTextField;

  @NonNull
  public final ImageView onbordingEmailIcon;

  /**
   * Refers to the ViewStub itself; a ViewStub removes itself from its parent when inflated, so
   * this field keeps pointing at the stub object and not at the layout that replaces it.
   */
  @NonNull
  public final ViewStub stub;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentLoginEmailBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton loginEmailContinueButton,
      @NonNull SparrowTextField loginEmailTextField, @NonNull TextView loginEmailTitle,
      @NonNull SparrowLabelButton loginForgotPasswordLink,
      @NonNull SparrowPasswordTextField loginPasswordTextField,
      @NonNull ImageView onbordingEmailIcon, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.loginEmailContinueButton = loginEmailContinueButton;
    this.loginEmailTextField = loginEmailTextField;
    this.loginEmailTitle = loginEmailTitle;
    this.loginForgotPasswordLink = loginForgotPasswordLink;
    this.loginPasswordTextField = loginPasswordTextField;
    this.onbordingEmailIcon = onbordingEmailIcon;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the returned root has no parent, and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      // addView uses the layout params that inflate built for this parent, because parent was
      // passed to inflate above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    // Example: if loginEmailTitle is missing, the continue button and email field pass, and the
    // exception names the R.id.loginEmailTitle entry.
    missingId: {
      id = R.id.loginEmailContinueButton;
      PrimaryButton loginEmailContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailContinueButton == null) {
        break missingId;
      }

      id = R.id.loginEmailTextField;
      SparrowTextField loginEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTextField == null) {
        break missingId;
      }

      id = R.id.loginEmailTitle;
      TextView loginEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTitle == null) {
        break missingId;
      }

      id = R.id.loginForgotPasswordLink;
      SparrowLabelButton loginForgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.loginPasswordTextField;
      SparrowPasswordTextField loginPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTextField == null) {
        break missingId;
      }

      id = R.id.onbordingEmailIcon;
      ImageView onbordingEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (onbordingEmailIcon == null) {
        break missingId;
      }

      // The stub is looked up like any other required view, so it has to be present in the tree
      // that bind is given.
      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      return new FragmentLoginEmailBinding((ScrollView) rootView, loginEmailContinueButton,
          loginEmailTextField, loginEmailTitle, loginForgotPasswordLink, loginPasswordTextField,
          onbordingEmailIcon, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
