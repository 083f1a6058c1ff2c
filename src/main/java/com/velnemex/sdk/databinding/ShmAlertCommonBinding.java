/*
 * Binds the shm_alert_common layout: a ConstraintLayout root with a title and message TextView
 * plus a negative outline button and a positive PrimaryButton. These sit beside a LinearLayout
 * child. Both inflate overloads inflate the layout and pass the result to bind. bind finds all
 * five children by id in a fixed order and builds the binding only when every one is present,
 * otherwise it throws for the first one missing.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class ShmAlertCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the LinearLayout fields of the other alert bindings, this one is a child of the root,
   * so it has to be found by id.
   */
  @NonNull
  public final LinearLayout alertCommonLinearLayout;

  @NonNull
  public final TextView alertCommonMessageTextView;

  @NonNull
  public final SparrowOutlineButton alertCommonNegativeButton;

  @NonNull
  public final PrimaryButton alertCommonPositiveButton;

  @NonNull
  public final TextView alertCommonTitleTextView;

  private ShmAlertCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertCommonLinearLayout,
      @NonNull TextView alertCommonMessageTextView,
      @NonNull SparrowOutlineButton alertCommonNegativeButton,
      @NonNull PrimaryButton alertCommonPositiveButton,
      @NonNull TextView alertCommonTitleTextView) {
    this.rootView = rootView;
    this.alertCommonLinearLayout = alertCommonLinearLayout;
    this.alertCommonMessageTextView = alertCommonMessageTextView;
    this.alertCommonNegativeButton = alertCommonNegativeButton;
    this.alertCommonPositiveButton = alertCommonPositiveButton;
    this.alertCommonTitleTextView = alertCommonTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmAlertCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmAlertCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the inflated ConstraintLayout and not the parent;
    // attaching, if asked, happens just below.
    View root = inflater.inflate(R.layout.shm_alert_common, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmAlertCommonBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one exit: any null result breaks here with id set to the view that
    // failed. If only the positive button is missing, the first three lookups succeed and the
    // message names alert_common_positive_button.
    missingId: {
      id = R.id.alert_common_linear_layout;
      LinearLayout alertCommonLinearLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertCommonLinearLayout == null) {
        break missingId;
      }

      id = R.id.alert_common_message_text_view;
      TextView alertCommonMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertCommonMessageTextView == null) {
        break missingId;
      }

      id = R.id.alert_common_negative_button;
      SparrowOutlineButton alertCommonNegativeButton =
          (SparrowOutlineButton) ViewBindings.findChildViewById(rootView, id);
      if (alertCommonNegativeButton == null) {
        break missingId;
      }

      id = R.id.alert_common_positive_button;
      PrimaryButton alertCommonPositiveButton =
          (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (alertCommonPositiveButton == null) {
        break missingId;
      }

      id = R.id.alert_common_title_text_view;
      TextView alertCommonTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertCommonTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ShmAlertCommonBinding((ConstraintLayout) rootView, alertCommonLinearLayout,
          alertCommonMessageTextView, alertCommonNegativeButton, alertCommonPositiveButton,
          alertCommonTitleTextView);
    }
    // getResourceName turns the numeric id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
