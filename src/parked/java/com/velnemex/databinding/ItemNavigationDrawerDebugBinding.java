/*
 * Binds item_navigation_drawer_debug, a LinearLayout with two VelnemexTextView children. Inflate
 * builds the tree and always passes it through bind, which finds drawer_debug_build_type first,
 * then drawer_debug_version_name, and wraps both with the root. A missing child becomes a
 * NullPointerException that names it, so callers get either a complete binding or none.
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

public final class ItemNavigationDrawerDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VelnemexTextView drawerDebugBuildType;

  @NonNull
  public final VelnemexTextView drawerDebugVersionName;

  private ItemNavigationDrawerDebugBinding(@NonNull LinearLayout rootView,
      @NonNull VelnemexTextView drawerDebugBuildType,
      @NonNull VelnemexTextView drawerDebugVersionName) {
    this.rootView = rootView;
    this.drawerDebugBuildType = drawerDebugBuildType;
    this.drawerDebugVersionName = drawerDebugVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationDrawerDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationDrawerDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_drawer_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationDrawerDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_debug_build_type;
      // The lookup searches the root's descendants by id and returns null when none matches. The
      // result is cast to the declared type, so a view of another class under this id fails at
      // this assignment with ClassCastException.
      VelnemexTextView drawerDebugBuildType = ViewBindings.findChildViewById(rootView, id);
      if (drawerDebugBuildType == null) {
        break missingId;
      }

      id = R.id.drawer_debug_version_name;
      VelnemexTextView drawerDebugVersionName = ViewBindings.findChildViewById(rootView, id);
      if (drawerDebugVersionName == null) {
        break missingId;
      }

      return new ItemNavigationDrawerDebugBinding((LinearLayout) rootView, drawerDebugBuildType,
          drawerDebugVersionName);
    }
    // Only the first missing id is reported; if both views are absent, the message names
    // drawer_debug_build_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
