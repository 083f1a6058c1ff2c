/*
 * Binds the fragment_shop_full_map layout to two children: the headline_text_view, wrapped in a
 * nested WidgetHeadlineBinding, and a MapView. inflate inflates the layout, optionally attaches
 * it, and calls bind. bind checks the two ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.MapView;

public final class FragmentShopFullMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetHeadlineBinding headlineTextView;

  @NonNull
  public final MapView shopsMapView;

  private FragmentShopFullMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetHeadlineBinding headlineTextView, @NonNull MapView shopsMapView) {
    this.rootView = rootView;
    this.headlineTextView = headlineTextView;
    this.shopsMapView = shopsMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopFullMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopFullMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching is done by addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_full_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopFullMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If headline_text_view is missing, shops_map_view is never looked up and the message names
      // headline_text_view.
      id = R.id.headline_text_view;
      View headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }
      // Created as soon as its root view is found, before the map lookup is checked.
      WidgetHeadlineBinding binding_headlineTextView = WidgetHeadlineBinding.bind(headlineTextView);

      id = R.id.shops_map_view;
      MapView shopsMapView = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentShopFullMapBinding((ConstraintLayout) rootView, binding_headlineTextView,
          shopsMapView);
    }
    // getResourceName renders the failing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
