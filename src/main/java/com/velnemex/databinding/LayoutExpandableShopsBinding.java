/*
 * Binds a shop-hours layout by finding its arrow image, hour list and title text under a root view
 * and keeping them as final fields. inflate adds the layout into a required parent and passes that
 * parent to bind. bind builds the holder only when all three views exist; otherwise it throws and
 * names the first view it could not find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

import java.util.Objects;

public final class LayoutExpandableShopsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shopHoursArrowImageView;

  @NonNull
  public final ListView shopHoursListView;

  @NonNull
  public final VelnemexTextView shopHoursTitleTextView;

  private LayoutExpandableShopsBinding(@NonNull View rootView,
      @NonNull ImageView shopHoursArrowImageView, @NonNull ListView shopHoursListView,
      @NonNull VelnemexTextView shopHoursTitleTextView) {
    this.rootView = rootView;
    this.shopHoursArrowImageView = shopHoursArrowImageView;
    this.shopHoursListView = shopHoursListView;
    this.shopHoursTitleTextView = shopHoursTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableShopsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first because the two-argument inflate attaches the inflated views
    // only when a parent is given, and bind then runs on that same parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_expandable_shops, parent);
    // The parent itself becomes the root, so getRoot returns the caller's view group rather than a
    // newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static LayoutExpandableShopsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shopHoursArrowImageView;
      // The search runs below rootView, one view at a time in field order, so the arrow is
      // reported before the list when both are missing.
      ImageView shopHoursArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopHoursArrowImageView == null) {
        break missingId;
      }

      id = R.id.shopHoursListView;
      ListView shopHoursListView = ViewBindings.findChildViewById(rootView, id);
      if (shopHoursListView == null) {
        break missingId;
      }

      id = R.id.shopHoursTitleTextView;
      VelnemexTextView shopHoursTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopHoursTitleTextView == null) {
        break missingId;
      }

      return new LayoutExpandableShopsBinding((View) rootView, shopHoursArrowImageView,
          shopHoursListView, shopHoursTitleTextView);
    }
    // Example: if only the list is absent, id still holds R.id.shopHoursListView here, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
