/*
 * Gives typed access to the views of the activity_main_app layout. The inflate methods build the
 * view tree and pass its root to bind. bind finds each required child by id, wraps the toolbar
 * child in its own ViewMainToolbarBinding, and returns one immutable holder. If any required child
 * is absent, bind throws instead of returning a partial binding. The root ConstraintLayout is both
 * the value of getRoot() and the container field.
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

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;
import com.velnemex.sparrow.actions.bottomAppBar.BottomAppBar;

public final class ActivityMainAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView mainButtonAction;

  @NonNull
  public final MaterialCardView mainButtonWrapper;

  @NonNull
  public final ViewMainToolbarBinding mainToolbar;

  /**
   * Private, so instances only come from bind after every required view has been found.
   */
  private ActivityMainAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ConstraintLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView mainButtonAction,
      @NonNull MaterialCardView mainButtonWrapper, @NonNull ViewMainToolbarBinding mainToolbar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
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
  public static ActivityMainAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      // The root itself is the container, so container and getRoot() are the same object; a root
      // that is not a ConstraintLayout fails this cast with ClassCastException.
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
      // The nested binding checks the toolbar's own children and can throw for them too.
      ViewMainToolbarBinding binding_mainToolbar = ViewMainToolbarBinding.bind(mainToolbar);

      return new ActivityMainAppBinding((ConstraintLayout) rootView, bottomAppBar, container,
          fragmentContainer, mainButtonAction, mainButtonWrapper, binding_mainToolbar);
    }
    // id still holds the last id assigned before the break, so it names the missing view: if
    // bottomAppBar is found but fragmentContainer is not, the message names
    // R.id.fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
