/*
 * A view binding for a card layout whose root is a ConstraintLayout holding an icon and two text
 * views. `inflate` builds the layout without attaching it, adds it to the parent only on request,
 * and then calls `bind`. `bind` finds the three children by id in order and throws a
 * NullPointerException that names the first id it cannot find.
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

public final class ProfileDashboardCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because `bind` casts the root. A root of any other type makes that
   * cast throw a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardMainText;

  @NonNull
  public final TextView cardSecondaryText;

  private ProfileDashboardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardIcon, @NonNull TextView cardMainText,
      @NonNull TextView cardSecondaryText) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardMainText = cardMainText;
    this.cardSecondaryText = cardSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is built detached and the caller must add `getRoot()`
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off, so a parent, when given, only supplies layout
    // parameters, and the view is added explicitly below. Passing `attachToParent` true with a
    // null parent makes the `addView` call throw.
    View root = inflater.inflate(R.layout.profile_dashboard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDashboardCardBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block, with `id` still holding the id that
    // was missing.
    missingId: {
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardMainText;
      TextView cardMainText = ViewBindings.findChildViewById(rootView, id);
      if (cardMainText == null) {
        break missingId;
      }

      id = R.id.cardSecondaryText;
      TextView cardSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondaryText == null) {
        break missingId;
      }

      // Reached only after all three children were found. The root cast happens here, last.
      return new ProfileDashboardCardBinding((ConstraintLayout) rootView, cardIcon, cardMainText,
          cardSecondaryText);
    }
    // Converts the missing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
