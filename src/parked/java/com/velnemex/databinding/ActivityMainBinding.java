/*
 * Binds the views of the main activity layout to typed fields, including a nested binding for the
 * included toolbar. inflate builds the tree, optionally adds it to a parent, and passes the root
 * to bind. bind resolves each required child by id and reuses the root itself as container. It
 * builds the binding only when every lookup succeeds, and otherwise throws with the resource name
 * of the first missing view.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView mainButtonAction;

  @NonNull
  public final MaterialCardView mainButtonWrapper;

  /**
   * Nested binding made by ViewMainToolbarBinding.bind from the view found under R.id.mainToolbar.
   */
  @NonNull
  public final ViewMainToolbarBinding mainToolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView mainButtonAction,
      @NonNull MaterialCardView mainButtonWrapper, @NonNull ViewMainToolbarBinding mainToolbar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.mainButtonAction = mainButtonAction;
    this.mainButtonWrapper = mainButtonWrapper;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the root is added to the parent afterwards when asked;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // container is the root itself, so no lookup or id update happens here; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainButtonAction;
      ImageView mainButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonAction == null) {
        break missingId;
      }

      id = R.id.mainButtonWrapper;
      MaterialCardView mainButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonWrapper == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved by ViewMainToolbarBinding.bind, not here, so this
      // block's missing-id report only covers the included toolbar's own root.
      ViewMainToolbarBinding binding_mainToolbar = ViewMainToolbarBinding.bind(mainToolbar);

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView, container,
          fragmentContainer, mainButtonAction, mainButtonWrapper, binding_mainToolbar);
    }
    // id still holds the last id tried, which is the one whose lookup failed, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
