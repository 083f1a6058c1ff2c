/*
 * Gives typed access to the item_shop_hours layout: a LinearLayout root with two VelnemexTextView
 * children, days and hours. inflate builds the tree and passes it to bind, which requires both
 * children by id and throws naming the first one it cannot find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public final class ItemShopHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the lookup of R.id.days; bind fails before construction if that id is absent, so the
   * field is never left unset.
   */
  @NonNull
  public final VelnemexTextView days;

  @NonNull
  public final VelnemexTextView hours;

  private ItemShopHoursBinding(@NonNull LinearLayout rootView, @NonNull VelnemexTextView days,
      @NonNull VelnemexTextView hours) {
    this.rootView = rootView;
    this.days = days;
    this.hours = hours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopHoursBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Nothing casts the root before these lookups, so the LinearLayout type of the root is
      // checked only in the constructor call after both ids resolve.
      id = R.id.days;
      VelnemexTextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.hours;
      VelnemexTextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though both
      // children were found.
      return new ItemShopHoursBinding((LinearLayout) rootView, days, hours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
