/*
 * Connects the password settings layout to typed view references. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * finds each required child by id and either returns a binding holding all of them or throws,
 * naming the first id it could not find. Because the constructor is private and only bind calls
 * it, every public field refers to a located view.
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
import com.velnemex.sparrow.atoms.SparrowLabelButton;
import com.velnemex.sparrow.molecules.SparrowPasswordTextField;

public final class FragmentPasswordSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to ScrollView, so
   * a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SparrowLabelButton passwordSettingsForgotPasswordButton;

  @NonNull
  public final TextView passwordSettingsInformationTextView;

  @NonNull
  public final SparrowPasswordTextField passwordSettingsNewPasswordField;

  @NonNull
  public final SparrowPasswordTextField passwordSettingsOldPasswordField;

  @NonNull
  public final PrimaryButton passwordSettingsSubmitButton;

  private FragmentPasswordSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SparrowLabelButton passwordSettingsForgotPasswordButton,
      @NonNull TextView passwordSettingsInformationTextView,
      @NonNull SparrowPasswordTextField passwordSettingsNewPasswordField,
      @NonNull SparrowPasswordTextField passwordSettingsOldPasswordField,
      @NonNull PrimaryButton passwordSettingsSubmitButton) {
    this.rootView = rootView;
    this.passwordSettingsForgotPasswordButton = passwordSettingsForgotPasswordButton;
    this.passwordSettingsInformationTextView = passwordSettingsInformationTextView;
    this.passwordSettingsNewPasswordField = passwordSettingsNewPasswordField;
    this.passwordSettingsOldPasswordField = passwordSettingsOldPasswordField;
    this.passwordSettingsSubmitButton = passwordSettingsSubmitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the tree detached and gives the root element no container to
    // resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout parameters. Attaching
    // happens below via addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordSettingsBinding bind(@NonNull View rootView) {
    // Each required view's id is kept in `id` so the first missing one can be reported.
    int id;
    // A break skips the return and falls through to the throw with id still holding the lookup
    // that failed. If only the old password field is absent, the first three lookups succeed and
    // the exception names passwordSettingsOldPasswordField.
    missingId: {
      id = R.id.passwordSettingsForgotPasswordButton;
      SparrowLabelButton passwordSettingsForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingsForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.passwordSettingsInformationTextView;
      TextView passwordSettingsInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingsInformationTextView == null) {
        break missingId;
      }

      id = R.id.passwordSettingsNewPasswordField;
      SparrowPasswordTextField passwordSettingsNewPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingsNewPasswordField == null) {
        break missingId;
      }

      id = R.id.passwordSettingsOldPasswordField;
      SparrowPasswordTextField passwordSettingsOldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingsOldPasswordField == null) {
        break missingId;
      }

      id = R.id.passwordSettingsSubmitButton;
      PrimaryButton passwordSettingsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingsSubmitButton == null) {
        break missingId;
      }

      return new FragmentPasswordSettingsBinding((ScrollView) rootView,
          passwordSettingsForgotPasswordButton, passwordSettingsInformationTextView,
          passwordSettingsNewPasswordField, passwordSettingsOldPasswordField,
          passwordSettingsSubmitButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
