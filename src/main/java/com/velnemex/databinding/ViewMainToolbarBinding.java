/*
 * Binds the view_main_toolbar layout, whose root is an AppBarLayout containing a logo image, a
 * profile button image and a Toolbar. inflate creates the layout, optionally attaches it to a
 * parent and passes its root to bind. bind uses the root itself as the app bar and looks up the
 * other three views by ID. It throws an exception naming the first ID that is missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velnemex.R;

public final class ViewMainToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Holds the same object as rootView, because the layout's root is the app bar itself.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final Toolbar toolbar;

  private ViewMainToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView logoImageView,
      @NonNull ImageView profileButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.logoImageView = logoImageView;
    this.profileButton = profileButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the AppBarLayout root and not parent.
    View root = inflater.inflate(R.layout.view_main_toolbar, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainToolbarBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast without any ID lookup, and this happens before id is first assigned. A
      // root that is not an AppBarLayout therefore throws ClassCastException rather than the
      // missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // The lookup order is logo, then profile button, then toolbar; a layout missing both images
      // reports logoImageView.
      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.profileButton;
      ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewMainToolbarBinding((AppBarLayout) rootView, appBarLayout, logoImageView,
          profileButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
