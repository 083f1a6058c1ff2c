/*
 * Wraps the view_custom_toolbar_left_icon layout, whose root must be a LinearLayout, and exposes
 * its MaterialToolbar. inflate creates the layout, optionally adds it to a parent and delegates to
 * bind, which throws if the toolbar id is absent.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.velnemex.R;

public final class ViewCustomToolbarLeftIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ViewCustomToolbarLeftIconBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToolbarLeftIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomToolbarLeftIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it yet; a null parent is allowed at this point.
    View root = inflater.inflate(R.layout.view_custom_toolbar_left_icon, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToolbarLeftIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after the toolbar is found, so a non-LinearLayout root that does
      // contain a toolbar fails with ClassCastException, not with the missing-id message.
      return new ViewCustomToolbarLeftIconBinding((LinearLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
