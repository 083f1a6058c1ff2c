/*
 * Binds the fragment_forgot_password layout, whose root must be a ScrollView, to an object
 * exposing an email field, an information text and a submit button. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing root to bind. Both paths end
 * in the same ID checks, so every instance holds all three children, and the only failure modes
 * are an exception for a missing ID or a wrong root type.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SparrowTextField forgotPasswordEmailTextField;

  @NonNull
  public final TextView forgotPasswordInformationTextView;

  @NonNull
  public final PrimaryButton forgotPasswordSubmitButton;

  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull SparrowTextField forgotPasswordEmailTextField,
      @NonNull TextView forgotPasswordInformationTextView,
      @NonNull PrimaryButton forgotPasswordSubmitButton) {
    this.rootView = rootView;
    this.forgotPasswordEmailTextField = forgotPasswordEmailTextField;
    this.forgotPasswordInformationTextView = forgotPasswordInformationTextView;
    this.forgotPasswordSubmitButton = forgotPasswordSubmitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout attributes of the root have no container to build layout
    // params against, and the result stays detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    // The three lookups run in field order; the first one that returns null ends the block, and
    // the later ones are never tried.
    missingId: {
      id = R.id.forgotPasswordEmailTextField;
      SparrowTextField forgotPasswordEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailTextField == null) {
        break missingId;
      }

      id = R.id.forgotPasswordInformationTextView;
      TextView forgotPasswordInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordInformationTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordSubmitButton;
      PrimaryButton forgotPasswordSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSubmitButton == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new FragmentForgotPasswordBinding((ScrollView) rootView, forgotPasswordEmailTextField,
          forgotPasswordInformationTextView, forgotPasswordSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The views are required, so a missing one surfaces here as an exception rather than as a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
