/*
 * Binds the item_menu_image row, a ConstraintLayout with a thumbnail ImageView and label and
 * description texts. inflate builds the row detached, optionally adds it to parent, and passes the
 * root to bind. bind looks up the description, label and thumbnail by id and throws a
 * NullPointerException with the resource name of the first one missing. The root itself is also
 * exposed as itemMenuImageLayout.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public final class ItemMenuImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelnemexTextView itemMenuImageDescription;

  @NonNull
  public final VelnemexTextView itemMenuImageLabel;

  /**
   * Same instance as rootView, taken from the root by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout itemMenuImageLayout;

  @NonNull
  public final ImageView itemMenuImageThumbnail;

  private ItemMenuImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelnemexTextView itemMenuImageDescription,
      @NonNull VelnemexTextView itemMenuImageLabel,
      @NonNull ConstraintLayout itemMenuImageLayout, @NonNull ImageView itemMenuImageThumbnail) {
    this.rootView = rootView;
    this.itemMenuImageDescription = itemMenuImageDescription;
    this.itemMenuImageLabel = itemMenuImageLabel;
    this.itemMenuImageLayout = itemMenuImageLayout;
    this.itemMenuImageThumbnail = itemMenuImageThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is controlled
    // by attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_menu_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuImageBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_menu_image_description;
      VelnemexTextView itemMenuImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuImageDescription == null) {
        break missingId;
      }

      id = R.id.item_menu_image_label;
      VelnemexTextView itemMenuImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuImageLabel == null) {
        break missingId;
      }

      // Because this step assigns no id, a ClassCastException from a root that is not a
      // ConstraintLayout surfaces directly rather than as the missing-view error.
      ConstraintLayout itemMenuImageLayout = (ConstraintLayout) rootView;

      id = R.id.item_menu_image_thumbnail;
      ImageView itemMenuImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuImageThumbnail == null) {
        break missingId;
      }

      return new ItemMenuImageBinding((ConstraintLayout) rootView, itemMenuImageDescription,
          itemMenuImageLabel, itemMenuImageLayout, itemMenuImageThumbnail);
    }
    // Example: with description and label present but no thumbnail, id holds
    // R.id.item_menu_image_thumbnail when the block is left, so the message names the thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
