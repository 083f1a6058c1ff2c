/*
 * Binds the bottom_nav_badge_profile_b layout, whose only view is a TextView used as both root and
 * badge. Each inflate call creates it from the layout and then runs bind, so a binding is never
 * made without the null check and cast.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class BottomNavBadgeProfileBBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView badge;

  private BottomNavBadgeProfileBBinding(@NonNull TextView rootView, @NonNull TextView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBadgeProfileBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBadgeProfileBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added by the next branch, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_nav_badge_profile_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBadgeProfileBBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView badge = (TextView) rootView;

    // Both constructor arguments are the same view.
    return new BottomNavBadgeProfileBBinding((TextView) rootView, badge);
  }
}
