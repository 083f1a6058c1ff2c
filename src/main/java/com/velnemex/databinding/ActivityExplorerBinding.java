/*
 * Binds the activity_explorer layout: a LinearLayout root holding a DeprecatedHeaderView and a
 * FrameLayout used as the main fragment container. bind looks both children up by ID and fails
 * with the missing view's resource name, so a layout without them cannot yield a half-filled
 * binding. The inflate overloads only build the view tree and hand it to bind.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

/**
 * A view binding for "activity_explorer.xml" in "res/layout".
 */
public final class ActivityExplorerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeprecatedHeaderView headerView;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  private ActivityExplorerBinding(@NonNull LinearLayout rootView,
      @NonNull DeprecatedHeaderView headerView, @NonNull FrameLayout mainFragmentContainer) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps the returned view as the layout
    // root; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExplorerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // The header is searched first, so when both views are missing the error names headerView.
    missingId: {
      id = R.id.headerView;
      DeprecatedHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new ActivityExplorerBinding((LinearLayout) rootView, headerView, mainFragmentContainer);
    }
    // Each step sets id before its lookup, so id still holds the ID that failed; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
