/*
 * Wraps the widget_connect_buttons layout so callers get typed references to its divider label,
 * divider container and the email and Facebook buttons without repeated view lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind finds each child by id and builds
 * the holder, or throws if a child is absent. getRoot returns the root, which must be a
 * LinearLayout because bind casts it to that type.
 */
package com.velnemex.databinding;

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

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class WidgetConnectButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dividerLabel;

  @NonNull
  public final ConstraintLayout dividerV2;

  @NonNull
  public final PrimaryButton emailButton;

  @NonNull
  public final PrimaryButton facebookButton;

  private WidgetConnectButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView dividerLabel,
      @NonNull ConstraintLayout dividerV2, @NonNull PrimaryButton emailButton,
      @NonNull PrimaryButton facebookButton) {
    this.rootView = rootView;
    this.dividerLabel = dividerLabel;
    this.dividerV2 = dividerV2;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConnectButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConnectButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params here.
    // The view is added by the explicit addView below, and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_connect_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConnectButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out while id still holds the id that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.dividerLabel;
      TextView dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = R.id.divider_v2;
      ConstraintLayout dividerV2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerV2 == null) {
        break missingId;
      }

      id = R.id.emailButton;
      PrimaryButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      PrimaryButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      return new WidgetConnectButtonsBinding((LinearLayout) rootView, dividerLabel, dividerV2,
          emailButton, facebookButton);
    }
    // Reached only when a lookup returned null; getResourceName turns the int id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
