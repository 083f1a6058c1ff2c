/*
 * Binds the alert_generic layout, a FrameLayout root holding a check box, an edit text, an image,
 * title and message texts, primary and secondary buttons, and a text input view. Every inflate
 * call ends in bind, which looks up all eight children by id and fails on the first one missing. A
 * layout that drops any of them cannot be bound, even if a caller never uses that view. Callers
 * get all eight as non-null final fields.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.inputViews.FixedTextInputEditText;
import com.velnemex.features.commons.views.inputViews.TextInputView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public final class AlertGenericBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox alertCheckBox;

  @NonNull
  public final FixedTextInputEditText alertEditText;

  @NonNull
  public final ImageView alertImageView;

  @NonNull
  public final TextView alertMessageTextView;

  @NonNull
  public final VelnemexButton alertPrimaryButton;

  @NonNull
  public final VelnemexButton alertSecondaryButton;

  @NonNull
  public final TextInputView alertTextInputView;

  @NonNull
  public final TextView alertTitleTextView;

  private AlertGenericBinding(@NonNull FrameLayout rootView, @NonNull CheckBox alertCheckBox,
      @NonNull FixedTextInputEditText alertEditText, @NonNull ImageView alertImageView,
      @NonNull TextView alertMessageTextView, @NonNull VelnemexButton alertPrimaryButton,
      @NonNull VelnemexButton alertSecondaryButton, @NonNull TextInputView alertTextInputView,
      @NonNull TextView alertTitleTextView) {
    this.rootView = rootView;
    this.alertCheckBox = alertCheckBox;
    this.alertEditText = alertEditText;
    this.alertImageView = alertImageView;
    this.alertMessageTextView = alertMessageTextView;
    this.alertPrimaryButton = alertPrimaryButton;
    this.alertSecondaryButton = alertSecondaryButton;
    this.alertTextInputView = alertTextInputView;
    this.alertTitleTextView = alertTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root, so the caller attaches it and
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. Adding is left to the branch below.
    View root = inflater.inflate(R.layout.alert_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertGenericBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Ids here use underscores, such as alert_checkBox, while the fields use camel case. A renamed
    // id in the layout must be renamed here too, or the R.id reference will not resolve.
    missingId: {
      id = R.id.alert_checkBox;
      // The first failing lookup ends the search, so later views are not checked. With both the
      // check box and edit text absent, only alert_checkBox is reported.
      CheckBox alertCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (alertCheckBox == null) {
        break missingId;
      }

      id = R.id.alert_editText;
      FixedTextInputEditText alertEditText = ViewBindings.findChildViewById(rootView, id);
      if (alertEditText == null) {
        break missingId;
      }

      id = R.id.alert_imageView;
      ImageView alertImageView = ViewBindings.findChildViewById(rootView, id);
      if (alertImageView == null) {
        break missingId;
      }

      id = R.id.alert_messageTextView;
      TextView alertMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageTextView == null) {
        break missingId;
      }

      id = R.id.alert_primaryButton;
      VelnemexButton alertPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPrimaryButton == null) {
        break missingId;
      }

      id = R.id.alert_secondaryButton;
      VelnemexButton alertSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (alertSecondaryButton == null) {
        break missingId;
      }

      id = R.id.alert_textInputView;
      TextInputView alertTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextInputView == null) {
        break missingId;
      }

      id = R.id.alert_titleTextView;
      TextView alertTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new AlertGenericBinding((FrameLayout) rootView, alertCheckBox, alertEditText,
          alertImageView, alertMessageTextView, alertPrimaryButton, alertSecondaryButton,
          alertTextInputView, alertTitleTextView);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
