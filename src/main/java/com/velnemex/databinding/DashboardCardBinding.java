/*
 * Gives typed access to the dashboard_card layout: an icon image, main and secondary text, and an
 * info image, all under a ConstraintLayout root. The inflate overloads build the layout and pass
 * its root to bind, which callers can also use directly on an already inflated view. bind fetches
 * the four children in field order and stops at the first missing one with a NullPointerException
 * that names it.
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

public final class DashboardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardMainText;

  @NonNull
  public final TextView cardSecondaryText;

  @NonNull
  public final ImageView infoButton;

  private DashboardCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardIcon,
      @NonNull TextView cardMainText, @NonNull TextView cardSecondaryText,
      @NonNull ImageView infoButton) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardMainText = cardMainText;
    this.cardSecondaryText = cardSecondaryText;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params have nothing to be generated against,
    // and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the new root as the value passed to bind; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dashboard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was
    // absent.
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

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException once
      // all four children were found.
      return new DashboardCardBinding((ConstraintLayout) rootView, cardIcon, cardMainText,
          cardSecondaryText, infoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
