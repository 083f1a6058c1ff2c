/*
 * Binds the registration credentials screen's layout to typed view references. inflate builds
 * R.layout.fragment_register_credentials and passes its root to bind, which finds twelve required
 * children by id in a fixed order: an image, five password requirement views, the email and
 * password fields, a continue button and three text views. bind constructs the holder only once
 * every lookup succeeds; the first missing view makes it throw a NullPointerException naming that
 * id, so no partly filled instance exists.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowFieldRequirementView;
import com.velnemex.sparrow.molecules.SparrowPasswordTextField;
import com.velnemex.sparrow.molecules.SparrowTextField;

/**
 * Instances come only from bind through the private constructor, so every field refers to a view
 * found under the same root.
 */
public final class FragmentRegisterCredentialsBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ScrollView and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivPasswordEntry;

  /**
   * The five requirement views share one type and are told apart only by their ids. Each is
   * checked separately in bind, so a missing one is reported by its own id.
   */
  @NonNull
  public final SparrowFieldRequirementView passwordRequirementLowercaseLetter;

  @NonNull
  public final SparrowFieldRequirementView passwordRequirementMinimumCharacters;

  @NonNull
  public final SparrowFieldRequirementView passwordRequirementNumericDigit;

  @NonNull
  public final SparrowFieldRequirementView passwordRequirementSpecialChar;

  @NonNull
  public final SparrowFieldRequirementView passwordRequirementUppercaseLetter;

  @NonNull
  public final SparrowTextField registerEmailTextField;

  @NonNull
  public final PrimaryButton registerPasswordContinueButton;

  @NonNull
  public final TextView registerPasswordPrompt;

  @NonNull
  public final SparrowPasswordTextField registerPasswordTextField;

  @NonNull
  public final TextView registerPasswordTitle;

  @NonNull
  public final TextView registerPrivacyPolicy;

  /**
   * The constructor stores its arguments unchanged, and bind passes them in the same order as its
   * lookups. The five requirement views all have type SparrowFieldRequirementView, so swapping two
   * of those arguments would still compile.
   */
  private FragmentRegisterCredentialsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivPasswordEntry,
      @NonNull SparrowFieldRequirementView passwordRequirementLowercaseLetter,
      @NonNull SparrowFieldRequirementView passwordRequirementMinimumCharacters,
      @NonNull SparrowFieldRequirementView passwordRequirementNumericDigit,
      @NonNull SparrowFieldRequirementView passwordRequirementSpecialChar,
      @NonNull SparrowFieldRequirementView passwordRequirementUppercaseLetter,
      @NonNull SparrowTextField registerEmailTextField,
      @NonNull PrimaryButton registerPasswordContinueButton,
      @NonNull TextView registerPasswordPrompt,
      @NonNull SparrowPasswordTextField registerPasswordTextField,
      @NonNull TextView registerPasswordTitle, @NonNull TextView registerPrivacyPolicy) {
    this.rootView = rootView;
    this.ivPasswordEntry = ivPasswordEntry;
    this.passwordRequirementLowercaseLetter = passwordRequirementLowercaseLetter;
    this.passwordRequirementMinimumCharacters = passwordRequirementMinimumCharacters;
    this.passwordRequirementNumericDigit = passwordRequirementNumericDigit;
    this.passwordRequirementSpecialChar = passwordRequirementSpecialChar;
    this.passwordRequirementUppercaseLetter = passwordRequirementUppercaseLetter;
    this.registerEmailTextField = registerEmailTextField;
    this.registerPasswordContinueButton = registerPasswordContinueButton;
    this.registerPasswordPrompt = registerPasswordPrompt;
    this.registerPasswordTextField = registerPasswordTextField;
    this.registerPasswordTitle = registerPasswordTitle;
    this.registerPrivacyPolicy = registerPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params and the inflated
    // root, not the parent, is returned. The root is added afterwards when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_register_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is cast to the declared variable type. A view of
   * another class under one of these ids throws ClassCastException at that assignment rather than
   * being reported as missing.
   */
  @NonNull
  public static FragmentRegisterCredentialsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null ends the block and skips the rest. For example, if registerEmailTextField,
    // the seventh, is missing, the six views before it pass, id stays at
    // R.id.registerEmailTextField, and the last five are never searched.
    missingId: {
      id = R.id.ivPasswordEntry;
      ImageView ivPasswordEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEntry == null) {
        break missingId;
      }

      id = R.id.passwordRequirementLowercaseLetter;
      SparrowFieldRequirementView passwordRequirementLowercaseLetter = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementLowercaseLetter == null) {
        break missingId;
      }

      id = R.id.passwordRequirementMinimumCharacters;
      SparrowFieldRequirementView passwordRequirementMinimumCharacters = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementMinimumCharacters == null) {
        break missingId;
      }

      id = R.id.passwordRequirementNumericDigit;
      SparrowFieldRequirementView passwordRequirementNumericDigit = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementNumericDigit == null) {
        break missingId;
      }

      id = R.id.passwordRequirementSpecialChar;
      SparrowFieldRequirementView passwordRequirementSpecialChar = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementSpecialChar == null) {
        break missingId;
      }

      id = R.id.passwordRequirementUppercaseLetter;
      SparrowFieldRequirementView passwordRequirementUppercaseLetter = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementUppercaseLetter == null) {
        break missingId;
      }

      id = R.id.registerEmailTextField;
      SparrowTextField registerEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailTextField == null) {
        break missingId;
      }

      id = R.id.registerPasswordContinueButton;
      PrimaryButton registerPasswordContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordContinueButton == null) {
        break missingId;
      }

      id = R.id.registerPasswordPrompt;
      TextView registerPasswordPrompt = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordPrompt == null) {
        break missingId;
      }

      id = R.id.registerPasswordTextField;
      SparrowPasswordTextField registerPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordTextField == null) {
        break missingId;
      }

      id = R.id.registerPasswordTitle;
      TextView registerPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordTitle == null) {
        break missingId;
      }

      id = R.id.registerPrivacyPolicy;
      TextView registerPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (registerPrivacyPolicy == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; another root class throws
      // ClassCastException after all twelve lookups pass.
      return new FragmentRegisterCredentialsBinding((ScrollView) rootView, ivPasswordEntry,
          passwordRequirementLowercaseLetter, passwordRequirementMinimumCharacters,
          passwordRequirementNumericDigit, passwordRequirementSpecialChar,
          passwordRequirementUppercaseLetter, registerEmailTextField,
          registerPasswordContinueButton, registerPasswordPrompt, registerPasswordTextField,
          registerPasswordTitle, registerPrivacyPolicy);
    }
    // This is reached only by a break, and getResourceName converts the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
