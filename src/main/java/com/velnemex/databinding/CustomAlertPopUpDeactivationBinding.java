/*
 * Holds the deactivation alert's views, a title, a subtitle and a SparrowTextField for
 * confirmation content, under a ConstraintLayout root. The inflate overloads create the
 * custom_alert_pop_up_deactivation layout and hand its root to bind, which also serves callers
 * that already hold the view. bind looks up the three children and throws a NullPointerException
 * naming the first missing one.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class CustomAlertPopUpDeactivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SparrowTextField deletionAlertConfirmationContent;

  @NonNull
  public final TextView deletionAlertSubtitle;

  @NonNull
  public final TextView deletionAlertTitle;

  private CustomAlertPopUpDeactivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SparrowTextField deletionAlertConfirmationContent,
      @NonNull TextView deletionAlertSubtitle, @NonNull TextView deletionAlertTitle) {
    this.rootView = rootView;
    this.deletionAlertConfirmationContent = deletionAlertConfirmationContent;
    this.deletionAlertSubtitle = deletionAlertSubtitle;
    this.deletionAlertTitle = deletionAlertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertPopUpDeactivationBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent and does no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertPopUpDeactivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.custom_alert_pop_up_deactivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertPopUpDeactivationBinding bind(@NonNull View rootView) {
    int id;
    // Order is confirmation field, subtitle, then title; the first absent one leaves its ID in id
    // and breaks out.
    missingId: {
      id = R.id.deletionAlertConfirmationContent;
      SparrowTextField deletionAlertConfirmationContent = ViewBindings.findChildViewById(rootView, id);
      if (deletionAlertConfirmationContent == null) {
        break missingId;
      }

      id = R.id.deletionAlertSubtitle;
      TextView deletionAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deletionAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.deletionAlertTitle;
      TextView deletionAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (deletionAlertTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new CustomAlertPopUpDeactivationBinding((ConstraintLayout) rootView,
          deletionAlertConfirmationContent, deletionAlertSubtitle, deletionAlertTitle);
    }
    // getResourceName yields the package:type/name form of the ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
