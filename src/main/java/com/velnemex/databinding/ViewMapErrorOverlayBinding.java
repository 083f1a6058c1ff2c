/*
 * Exposes the button and the text view of the map error overlay layout as final fields. inflate
 * adds the layout's views directly into the given parent and then binds against that parent, so
 * the parent becomes the binding root. bind looks up each required child by ID and throws when any
 * of them is absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;
import com.velnemex.sparrow.atoms.VelnemexButton;

import java.util.Objects;

public final class ViewMapErrorOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VelnemexButton mapErrorOverlayButton;

  @NonNull
  public final VelnemexTextView mapErrorOverlayTextView;

  private ViewMapErrorOverlayBinding(@NonNull View rootView,
      @NonNull VelnemexButton mapErrorOverlayButton,
      @NonNull VelnemexTextView mapErrorOverlayTextView) {
    this.rootView = rootView;
    this.mapErrorOverlayButton = mapErrorOverlayButton;
    this.mapErrorOverlayTextView = mapErrorOverlayTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a NullPointerException that names
    // "parent" instead of failing somewhere inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_map_error_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMapErrorOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_error_overlay_button;
      VelnemexButton mapErrorOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mapErrorOverlayButton == null) {
        break missingId;
      }

      id = R.id.map_error_overlay_text_view;
      VelnemexTextView mapErrorOverlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapErrorOverlayTextView == null) {
        break missingId;
      }

      return new ViewMapErrorOverlayBinding(rootView, mapErrorOverlayButton,
          mapErrorOverlayTextView);
    }
    // id still holds the ID being checked when the block was left. For example, if the button is
    // found but the text view is not, id is R.id.map_error_overlay_text_view and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
