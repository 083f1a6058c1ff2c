/*
 * Binds an expandable layout made of an expand text view and a gradient image, which are found
 * under a root view and kept as final fields. inflate adds the layout to a required parent and
 * binds that parent. bind returns the holder only when both views are present and otherwise throws
 * naming the first one missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

import java.util.Objects;

public final class LayoutExpandableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VelnemexTextView expandableLayoutExpandTextView;

  @NonNull
  public final ImageView expandableLayoutGradientImageView;

  private LayoutExpandableBinding(@NonNull View rootView,
      @NonNull VelnemexTextView expandableLayoutExpandTextView,
      @NonNull ImageView expandableLayoutGradientImageView) {
    this.rootView = rootView;
    this.expandableLayoutExpandTextView = expandableLayoutExpandTextView;
    this.expandableLayoutGradientImageView = expandableLayoutGradientImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null: the two-argument inflate attaches the layout into it, and it then
    // serves as the root that getRoot returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_expandable, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExpandableBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expandableLayoutExpandTextView;
      // Order matters only for the error: the expand text is checked before the gradient image, so
      // it is named first when both are absent.
      VelnemexTextView expandableLayoutExpandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutExpandTextView == null) {
        break missingId;
      }

      id = R.id.expandableLayoutGradientImageView;
      ImageView expandableLayoutGradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutGradientImageView == null) {
        break missingId;
      }

      return new LayoutExpandableBinding((View) rootView, expandableLayoutExpandTextView,
          expandableLayoutGradientImageView);
    }
    // Example: a layout that lacks the gradient image leaves id at
    // R.id.expandableLayoutGradientImageView, and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
