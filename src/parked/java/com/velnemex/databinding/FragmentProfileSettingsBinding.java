/*
 * Holds typed references to the twelve widgets of the fragment_profile_settings layout under a
 * LinearLayout root. They are text views, selectors, text fields, an image view and a submit
 * button. inflate creates the view tree and hands it to bind, which resolves each widget by ID in
 * a fixed order and only then builds the object. As a result, every public field is non-null for
 * the binding's whole life. Screen code reads and wires the widgets through these fields and
 * attaches getRoot to its host.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.SparrowSelector;
import com.velnemex.sparrow.atoms.SparrowButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class FragmentProfileSettingsBinding implements ViewBinding {

  /**
   * Private, so callers reach it through getRoot. bind fills it by casting the inflated root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileSettingsAccountCreationTextView;

  @NonNull
  public final SparrowSelector profileSettingsBirthdaySelect;

  @NonNull
  public final TextView profileSettingsDisclaimerTextView;

  @NonNull
  public final SparrowTextField profileSettingsEmailTextField;

  @NonNull
  public final SparrowTextField profileSettingsFirstNameTextField;

  @NonNull
  public final SparrowSelector profileSettingsGenderSelect;

  @NonNull
  public final SparrowTextField profileSettingsLastNameTextField;

  @NonNull
  public final SparrowTextField profileSettingsPasswordTextField;

  @NonNull
  public final ImageView profileSettingsProfileImageView;

  @NonNull
  public final SparrowButton profileSettingsSubmitButton;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvInformationTitle;

  /**
   * Only bind calls this, passing the views in field order after each has passed its null check.
   * The parameters are positional, so swapping two of the same type here would still compile but
   * bind the wrong widget.
   */
  private FragmentProfileSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileSettingsAccountCreationTextView,
      @NonNull SparrowSelector profileSettingsBirthdaySelect,
      @NonNull TextView profileSettingsDisclaimerTextView,
      @NonNull SparrowTextField profileSettingsEmailTextField,
      @NonNull SparrowTextField profileSettingsFirstNameTextField,
      @NonNull SparrowSelector profileSettingsGenderSelect,
      @NonNull SparrowTextField profileSettingsLastNameTextField,
      @NonNull SparrowTextField profileSettingsPasswordTextField,
      @NonNull ImageView profileSettingsProfileImageView,
      @NonNull SparrowButton profileSettingsSubmitButton, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvInformationTitle) {
    this.rootView = rootView;
    this.profileSettingsAccountCreationTextView = profileSettingsAccountCreationTextView;
    this.profileSettingsBirthdaySelect = profileSettingsBirthdaySelect;
    this.profileSettingsDisclaimerTextView = profileSettingsDisclaimerTextView;
    this.profileSettingsEmailTextField = profileSettingsEmailTextField;
    this.profileSettingsFirstNameTextField = profileSettingsFirstNameTextField;
    this.profileSettingsGenderSelect = profileSettingsGenderSelect;
    this.profileSettingsLastNameTextField = profileSettingsLastNameTextField;
    this.profileSettingsPasswordTextField = profileSettingsPasswordTextField;
    this.profileSettingsProfileImageView = profileSettingsProfileImageView;
    this.profileSettingsSubmitButton = profileSettingsSubmitButton;
    this.tvAccountTitle = tvAccountTitle;
    this.tvInformationTitle = tvInformationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. When attachToParent
    // is true, the root is added below, and a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id left on
    // the ID that failed.
    missingId: {
      id = R.id.profileSettingsAccountCreationTextView;
      // findChildViewById returns null when no view with this ID is found, which the check turns
      // into a break. Its result is cast to the declared type, so a view of another class under
      // this ID throws ClassCastException instead.
      TextView profileSettingsAccountCreationTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsAccountCreationTextView == null) {
        break missingId;
      }

      id = R.id.profileSettingsBirthdaySelect;
      SparrowSelector profileSettingsBirthdaySelect = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsBirthdaySelect == null) {
        break missingId;
      }

      id = R.id.profileSettingsDisclaimerTextView;
      TextView profileSettingsDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.profileSettingsEmailTextField;
      SparrowTextField profileSettingsEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsEmailTextField == null) {
        break missingId;
      }

      id = R.id.profileSettingsFirstNameTextField;
      SparrowTextField profileSettingsFirstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsFirstNameTextField == null) {
        break missingId;
      }

      id = R.id.profileSettingsGenderSelect;
      SparrowSelector profileSettingsGenderSelect = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsGenderSelect == null) {
        break missingId;
      }

      id = R.id.profileSettingsLastNameTextField;
      SparrowTextField profileSettingsLastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsLastNameTextField == null) {
        break missingId;
      }

      // The password entry is typed as a plain SparrowTextField, so the layout must hold that
      // class or a subclass under this ID.
      id = R.id.profileSettingsPasswordTextField;
      SparrowTextField profileSettingsPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsPasswordTextField == null) {
        break missingId;
      }

      id = R.id.profileSettingsProfileImageView;
      ImageView profileSettingsProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsProfileImageView == null) {
        break missingId;
      }

      id = R.id.profileSettingsSubmitButton;
      SparrowButton profileSettingsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSubmitButton == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      // This is the last check. If only tvInformationTitle is missing, the eleven views found
      // before it are discarded and the error names tvInformationTitle.
      id = R.id.tvInformationTitle;
      TextView tvInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentProfileSettingsBinding((LinearLayout) rootView,
          profileSettingsAccountCreationTextView, profileSettingsBirthdaySelect,
          profileSettingsDisclaimerTextView, profileSettingsEmailTextField,
          profileSettingsFirstNameTextField, profileSettingsGenderSelect,
          profileSettingsLastNameTextField, profileSettingsPasswordTextField,
          profileSettingsProfileImageView, profileSettingsSubmitButton, tvAccountTitle,
          tvInformationTitle);
    }
    // Builds the message from the fixed prefix plus the resource name of id. It throws
    // NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
