/*
 * Inflates or wraps the bottom alert dialog layout and exposes its card and a FrameLayout as
 * required fields. bind is the single path that checks both exist before building an instance.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;

public final class BottomAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardParent;

  /**
   * Found by the id container. bind only checks that it exists, and filling it is left to callers.
   */
  @NonNull
  public final FrameLayout container;

  private BottomAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardParent, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned. Attaching requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // cardParent is checked before container, so if both are absent the error names cardParent.
    missingId: {
      id = R.id.cardParent;
      MaterialCardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BottomAlertDialogBinding((ConstraintLayout) rootView, cardParent, container);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
