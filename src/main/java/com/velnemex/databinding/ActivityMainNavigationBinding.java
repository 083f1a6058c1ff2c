/*
 * Gives typed access to the views of the activity_main_navigation layout. inflate builds the tree
 * and calls bind. bind looks up four children by id, treats the root ConstraintLayout as the
 * container, and returns a holder of final fields. The first child it cannot find makes it throw
 * NullPointerException naming that id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;

public final class ActivityMainNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView mainButtonAction;

  @NonNull
  public final MaterialCardView mainButtonWrapper;

  @NonNull
  public final FragmentContainerView navHostFragmentNew;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private ActivityMainNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavBar, @NonNull ConstraintLayout container,
      @NonNull ImageView mainButtonAction, @NonNull MaterialCardView mainButtonWrapper,
      @NonNull FragmentContainerView navHostFragmentNew) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.container = container;
    this.mainButtonAction = mainButtonAction;
    this.mainButtonWrapper = mainButtonWrapper;
    this.navHostFragmentNew = navHostFragmentNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent layout params nor attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and attaches afterwards only on request. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottomNavBar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      // container is the root cast to ConstraintLayout, the same object getRoot() returns; a
      // different root type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // The resource id is nav_host_fragment_new, while the field is navHostFragmentNew.
      id = R.id.nav_host_fragment_new;
      FragmentContainerView navHostFragmentNew = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentNew == null) {
        break missingId;
      }

      return new ActivityMainNavigationBinding((ConstraintLayout) rootView, bottomNavBar, container,
          mainButtonAction, mainButtonWrapper, navHostFragmentNew);
    }
    // id is the one whose lookup failed last, for example R.id.mainButtonWrapper when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
