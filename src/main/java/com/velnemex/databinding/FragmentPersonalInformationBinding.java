/*
 * Holds typed references to the fourteen required child views of the personal information layout,
 * plus its ConstraintLayout root. Both inflate overloads inflate the layout without attaching it
 * and then hand the root to bind. bind finds each child by ID in a fixed order and builds the
 * binding only when every lookup succeeds. A missing child stops the lookup at the first gap and
 * throws a NullPointerException that names that ID, so a constructed instance never holds a null
 * view.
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
import com.velnemex.sparrow.actions.SparrowSelector;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowLabelButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

/**
 * Instances come only from bind, through the private constructor, so every view field is assigned
 * exactly once and never changes afterwards.
 */
public final class FragmentPersonalInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SparrowLabelButton deleteAccountButton;

  @NonNull
  public final TextView personalInformationAccountCreationTextView;

  @NonNull
  public final SparrowSelector personalInformationBirthdaySelect;

  @NonNull
  public final TextView personalInformationDisclaimerTextView;

  @NonNull
  public final SparrowTextField personalInformationEmailTextField;

  @NonNull
  public final SparrowTextField personalInformationFirstNameTextField;

  @NonNull
  public final SparrowSelector personalInformationGenderSelect;

  @NonNull
  public final SparrowTextField personalInformationLastNameTextField;

  @NonNull
  public final SparrowTextField personalInformationPasswordTextField;

  @NonNull
  public final SparrowTextField personalInformationPostalCodeTextField;

  @NonNull
  public final ImageView personalInformationProfileImageView;

  @NonNull
  public final PrimaryButton personalInformationSubmitButton;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvInformationTitle;

  /**
   * Only stores its arguments; bind has already checked each child for null and cast the root
   * before calling this.
   */
  private FragmentPersonalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SparrowLabelButton deleteAccountButton,
      @NonNull TextView personalInformationAccountCreationTextView,
      @NonNull SparrowSelector personalInformationBirthdaySelect,
      @NonNull TextView personalInformationDisclaimerTextView,
      @NonNull SparrowTextField personalInformationEmailTextField,
      @NonNull SparrowTextField personalInformationFirstNameTextField,
      @NonNull SparrowSelector personalInformationGenderSelect,
      @NonNull SparrowTextField personalInformationLastNameTextField,
      @NonNull SparrowTextField personalInformationPasswordTextField,
      @NonNull SparrowTextField personalInformationPostalCodeTextField,
      @NonNull ImageView personalInformationProfileImageView,
      @NonNull PrimaryButton personalInformationSubmitButton, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvInformationTitle) {
    this.rootView = rootView;
    this.deleteAccountButton = deleteAccountButton;
    this.personalInformationAccountCreationTextView = personalInformationAccountCreationTextView;
    this.personalInformationBirthdaySelect = personalInformationBirthdaySelect;
    this.personalInformationDisclaimerTextView = personalInformationDisclaimerTextView;
    this.personalInformationEmailTextField = personalInformationEmailTextField;
    this.personalInformationFirstNameTextField = personalInformationFirstNameTextField;
    this.personalInformationGenderSelect = personalInformationGenderSelect;
    this.personalInformationLastNameTextField = personalInformationLastNameTextField;
    this.personalInformationPasswordTextField = personalInformationPasswordTextField;
    this.personalInformationPostalCodeTextField = personalInformationPostalCodeTextField;
    this.personalInformationProfileImageView = personalInformationProfileImageView;
    this.personalInformationSubmitButton = personalInformationSubmitButton;
    this.tvAccountTitle = tvAccountTitle;
    this.tvInformationTitle = tvInformationTitle;
  }

  /**
   * Returns the same ConstraintLayout object on every call, namely the view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind expects. A non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.fragment_personal_information, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's ConstraintLayout root, or the cast made while
   * building the binding throws ClassCastException. findChildViewById searches the descendants of
   * rootView for each ID.
   */
  @NonNull
  public static FragmentPersonalInformationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any null lookup jump past the constructor call to the error path
    // below, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that, at the moment of a break, it always names the
      // view that was being searched for.
      id = R.id.deleteAccountButton;
      SparrowLabelButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.personalInformationAccountCreationTextView;
      TextView personalInformationAccountCreationTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationAccountCreationTextView == null) {
        break missingId;
      }

      id = R.id.personalInformationBirthdaySelect;
      SparrowSelector personalInformationBirthdaySelect = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationBirthdaySelect == null) {
        break missingId;
      }

      id = R.id.personalInformationDisclaimerTextView;
      TextView personalInformationDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.personalInformationEmailTextField;
      SparrowTextField personalInformationEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationEmailTextField == null) {
        break missingId;
      }

      id = R.id.personalInformationFirstNameTextField;
      SparrowTextField personalInformationFirstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationFirstNameTextField == null) {
        break missingId;
      }

      // For example, if both the gender selector and tvAccountTitle are absent, the break happens
      // here and only the gender selector's ID is reported, because the later lookups never run.
      id = R.id.personalInformationGenderSelect;
      SparrowSelector personalInformationGenderSelect = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationGenderSelect == null) {
        break missingId;
      }

      id = R.id.personalInformationLastNameTextField;
      SparrowTextField personalInformationLastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationLastNameTextField == null) {
        break missingId;
      }

      id = R.id.personalInformationPasswordTextField;
      SparrowTextField personalInformationPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationPasswordTextField == null) {
        break missingId;
      }

      id = R.id.personalInformationPostalCodeTextField;
      SparrowTextField personalInformationPostalCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationPostalCodeTextField == null) {
        break missingId;
      }

      id = R.id.personalInformationProfileImageView;
      ImageView personalInformationProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationProfileImageView == null) {
        break missingId;
      }

      id = R.id.personalInformationSubmitButton;
      PrimaryButton personalInformationSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationSubmitButton == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvInformationTitle;
      TextView tvInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the root is cast to
      // ConstraintLayout at this point.
      return new FragmentPersonalInformationBinding((ConstraintLayout) rootView, deleteAccountButton,
          personalInformationAccountCreationTextView, personalInformationBirthdaySelect,
          personalInformationDisclaimerTextView, personalInformationEmailTextField,
          personalInformationFirstNameTextField, personalInformationGenderSelect,
          personalInformationLastNameTextField, personalInformationPasswordTextField,
          personalInformationPostalCodeTextField, personalInformationProfileImageView,
          personalInformationSubmitButton, tvAccountTitle, tvInformationTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
