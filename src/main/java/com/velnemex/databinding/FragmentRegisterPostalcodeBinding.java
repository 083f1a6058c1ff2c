/*
 * Binds the postal-code step of registration: a ConstraintLayout root holding an image, three text
 * views, a SparrowTextField and a PrimaryButton. Either inflate overload builds the tree from
 * fragment_register_postalcode and passes it to bind. bind checks the six ids one after another
 * and stops at the first that is absent. On success every public field is final and non-null, so
 * code holding the binding can read the views without null checks.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

/**
 * The suppressed warning comes from the generic lookup assigning into typed locals such as
 * PrimaryButton and SparrowTextField, which become casts checked only at run time.
 */
@SuppressWarnings("unchecked")
public final class FragmentRegisterPostalcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPostalCodeEntry;

  @NonNull
  public final PrimaryButton registerPostalCodeContinueButton;

  @NonNull
  public final TextView registerPostalCodeJoke;

  @NonNull
  public final TextView registerPostalCodeSubtitle;

  @NonNull
  public final SparrowTextField registerPostalCodeTextField;

  @NonNull
  public final TextView registerPostalCodeTitle;

  private FragmentRegisterPostalcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPostalCodeEntry,
      @NonNull PrimaryButton registerPostalCodeContinueButton,
      @NonNull TextView registerPostalCodeJoke, @NonNull TextView registerPostalCodeSubtitle,
      @NonNull SparrowTextField registerPostalCodeTextField,
      @NonNull TextView registerPostalCodeTitle) {
    this.rootView = rootView;
    this.ivPostalCodeEntry = ivPostalCodeEntry;
    this.registerPostalCodeContinueButton = registerPostalCodeContinueButton;
    this.registerPostalCodeJoke = registerPostalCodeJoke;
    this.registerPostalCodeSubtitle = registerPostalCodeSubtitle;
    this.registerPostalCodeTextField = registerPostalCodeTextField;
    this.registerPostalCodeTitle = registerPostalCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPostalcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPostalcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and addView attaches the root manually when asked. This way the
    // returned root is the layout root in both cases, rather than the parent that inflating with
    // attach true would return.
    View root = inflater.inflate(R.layout.fragment_register_postalcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPostalcodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and each step overwrites id first, so a failure reports the
      // first missing view. For example, if only the text field and the title were absent, the
      // message names the text field's id.
      id = R.id.ivPostalCodeEntry;
      ImageView ivPostalCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivPostalCodeEntry == null) {
        break missingId;
      }

      id = R.id.registerPostalCodeContinueButton;
      PrimaryButton registerPostalCodeContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPostalCodeContinueButton == null) {
        break missingId;
      }

      id = R.id.registerPostalCodeJoke;
      TextView registerPostalCodeJoke = ViewBindings.findChildViewById(rootView, id);
      if (registerPostalCodeJoke == null) {
        break missingId;
      }

      id = R.id.registerPostalCodeSubtitle;
      TextView registerPostalCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerPostalCodeSubtitle == null) {
        break missingId;
      }

      id = R.id.registerPostalCodeTextField;
      SparrowTextField registerPostalCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (registerPostalCodeTextField == null) {
        break missingId;
      }

      id = R.id.registerPostalCodeTitle;
      TextView registerPostalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerPostalCodeTitle == null) {
        break missingId;
      }

      return new FragmentRegisterPostalcodeBinding((ConstraintLayout) rootView, ivPostalCodeEntry,
          registerPostalCodeContinueButton, registerPostalCodeJoke, registerPostalCodeSubtitle,
          registerPostalCodeTextField, registerPostalCodeTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
