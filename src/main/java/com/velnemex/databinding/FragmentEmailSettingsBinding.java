/*
 * Holds typed references to the required children of the fragment_email_settings layout, whose
 * root must be a ScrollView. Both inflate overloads lead into bind, which looks up each child by
 * ID in a fixed order. It throws on the first child it cannot find, and otherwise passes all five
 * views to the private constructor. The fields are set once there and never reassigned, so a
 * binding keeps pointing at the tree it was built from.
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
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class FragmentEmailSettingsBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to ScrollView, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SparrowLabelButton emailSettingsForgotPasswordButton;

  @NonNull
  public final TextView emailSettingsInformationTextView;

  @NonNull
  public final SparrowTextField emailSettingsNewEmailField;

  @NonNull
  public final SparrowPasswordTextField emailSettingsPasswordField;

  @NonNull
  public final PrimaryButton emailSettingsSubmitButton;

  private FragmentEmailSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SparrowLabelButton emailSettingsForgotPasswordButton,
      @NonNull TextView emailSettingsInformationTextView,
      @NonNull SparrowTextField emailSettingsNewEmailField,
      @NonNull SparrowPasswordTextField emailSettingsPasswordField,
      @NonNull PrimaryButton emailSettingsSubmitButton) {
    this.rootView = rootView;
    this.emailSettingsForgotPasswordButton = emailSettingsForgotPasswordButton;
    this.emailSettingsInformationTextView = emailSettingsInformationTextView;
    this.emailSettingsNewEmailField = emailSettingsNewEmailField;
    this.emailSettingsPasswordField = emailSettingsPasswordField;
    this.emailSettingsSubmitButton = emailSettingsSubmitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to inflate as false, and the root is added by hand below.
    // LayoutInflater.inflate with attach set to true returns the parent rather than the layout
    // root, and bind needs the root. The parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_email_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the last ID tried, so
    // the code after the block names the view that was missing. Example: if the information text
    // view is absent, the button check passes, id stays at R.id.emailSettingsInformationTextView,
    // and the message names that entry.
    missingId: {
      id = R.id.emailSettingsForgotPasswordButton;
      SparrowLabelButton emailSettingsForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.emailSettingsInformationTextView;
      TextView emailSettingsInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsInformationTextView == null) {
        break missingId;
      }

      id = R.id.emailSettingsNewEmailField;
      SparrowTextField emailSettingsNewEmailField = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsNewEmailField == null) {
        break missingId;
      }

      id = R.id.emailSettingsPasswordField;
      SparrowPasswordTextField emailSettingsPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsPasswordField == null) {
        break missingId;
      }

      id = R.id.emailSettingsSubmitButton;
      PrimaryButton emailSettingsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsSubmitButton == null) {
        break missingId;
      }

      return new FragmentEmailSettingsBinding((ScrollView) rootView,
          emailSettingsForgotPasswordButton, emailSettingsInformationTextView,
          emailSettingsNewEmailField, emailSettingsPasswordField, emailSettingsSubmitButton);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable ID
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
