/*
 * Gives typed access to the layout R.layout.fragment_onboarding_forgot_password, whose root is a
 * ScrollView holding a PrimaryButton, two TextViews and a SparrowTextField. Inflation goes through
 * that layout and then bind, which finds the four children by id under the root. bind throws a
 * NullPointerException naming the first child it cannot find. All view fields are final, so a
 * binding instance never changes which views it points to.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class FragmentOnboardingForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton onboardingForgotPasswordContinueButton;

  @NonNull
  public final TextView onboardingForgotPasswordJoke;

  @NonNull
  public final SparrowTextField onboardingForgotPasswordTextField;

  @NonNull
  public final TextView onboardingForgotPasswordTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private FragmentOnboardingForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton onboardingForgotPasswordContinueButton,
      @NonNull TextView onboardingForgotPasswordJoke,
      @NonNull SparrowTextField onboardingForgotPasswordTextField,
      @NonNull TextView onboardingForgotPasswordTitle) {
    this.rootView = rootView;
    this.onboardingForgotPasswordContinueButton = onboardingForgotPasswordContinueButton;
    this.onboardingForgotPasswordJoke = onboardingForgotPasswordJoke;
    this.onboardingForgotPasswordTextField = onboardingForgotPasswordTextField;
    this.onboardingForgotPasswordTitle = onboardingForgotPasswordTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the view explicitly. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, second text view, text field, title. id is updated before
    // each lookup, so a break leaves it pointing at the view that failed.
    missingId: {
      id = R.id.onboardingForgotPasswordContinueButton;
      PrimaryButton onboardingForgotPasswordContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingForgotPasswordContinueButton == null) {
        break missingId;
      }

      id = R.id.onboardingForgotPasswordJoke;
      TextView onboardingForgotPasswordJoke = ViewBindings.findChildViewById(rootView, id);
      if (onboardingForgotPasswordJoke == null) {
        break missingId;
      }

      id = R.id.onboardingForgotPasswordTextField;
      SparrowTextField onboardingForgotPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (onboardingForgotPasswordTextField == null) {
        break missingId;
      }

      id = R.id.onboardingForgotPasswordTitle;
      TextView onboardingForgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingForgotPasswordTitle == null) {
        break missingId;
      }

      // rootView must be a ScrollView, matching the layout's root type, or the cast throws
      // ClassCastException.
      return new FragmentOnboardingForgotPasswordBinding((ScrollView) rootView,
          onboardingForgotPasswordContinueButton, onboardingForgotPasswordJoke,
          onboardingForgotPasswordTextField, onboardingForgotPasswordTitle);
    }
    // Example: if only the title is missing, id holds R.id.onboardingForgotPasswordTitle and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
