/*
 * Wraps the bottom_nav_badge_b layout, whose single view is a TextView serving as both the root
 * and the badge field. Inflation always goes through bind, which checks for null and casts instead
 * of searching by id.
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

public final class BottomNavBadgeBBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView badge;

  private BottomNavBadgeBBinding(@NonNull TextView rootView, @NonNull TextView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBadgeBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBadgeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_nav_badge_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBadgeBBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: badge is the same object as the root. A root of another type fails here
    // with ClassCastException.
    TextView badge = (TextView) rootView;

    return new BottomNavBadgeBBinding((TextView) rootView, badge);
  }
}
