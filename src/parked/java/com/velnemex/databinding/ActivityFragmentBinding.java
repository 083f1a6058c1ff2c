/*
 * Gives typed access to a plain screen: a toolbar binding above a fragment container, with a
 * LinearLayout root. inflate builds R.layout.activity_fragment and passes its root to bind. bind
 * finds the container and the toolbar view and wraps the toolbar in its own binding. It throws an
 * exception naming the first missing id.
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

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  /**
   * A nested binding built by WidgetToolbarBinding.bind, not the toolbar view itself.
   */
  @NonNull
  public final WidgetToolbarBinding toolbar;

  private ActivityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainFragmentContainer, @NonNull WidgetToolbarBinding toolbar) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is main_fragment_container while the field is mainFragmentContainer, so the
      // two names do not match one to one.
      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is not stored; only this nested binding reaches the constructor.
      WidgetToolbarBinding binding_toolbar = WidgetToolbarBinding.bind(toolbar);

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // another type.
      return new ActivityFragmentBinding((LinearLayout) rootView, mainFragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
