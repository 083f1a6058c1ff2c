/*
 * Binds the map screen layout: bind looks up three required children of a ConstraintLayout root by
 * ID and fails fast if any is absent. Both inflate overloads inflate the layout, optionally attach
 * it, and hand the root to bind.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class MapviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View border;

  public final ProgressBar loader;

  public final FragmentContainerView mapFragment;

  private MapviewBinding(ConstraintLayout rootView, View border, ProgressBar loader,
      FragmentContainerView mapFragment) {
    this.rootView = rootView;
    this.border = border;
    this.loader = loader;
    this.mapFragment = mapFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MapviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mapview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapviewBinding bind(View rootView) {
    // Remembers the first required child that is missing, for the error message
    int id;
    // Each lookup breaks out of this labeled block on the first miss, so only the success path
    // reaches the constructor and every miss falls through to the throw below.
    missingId: {
      // Children are checked in the order border, loader, mapFragment; if both loader and
      // mapFragment are missing, the error names loader.
      View border = ViewBindings.findChildViewById(rootView, R.id.border);
      if (border == null) {
        id = R.id.border;
        break missingId;
      }

      ProgressBar loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        id = R.id.loader;
        break missingId;
      }

      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, R.id.mapFragment);
      if (mapFragment == null) {
        id = R.id.mapFragment;
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new MapviewBinding((ConstraintLayout) rootView, border, loader, mapFragment);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
