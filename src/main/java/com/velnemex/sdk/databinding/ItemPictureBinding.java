/*
 * Binds the item_picture layout, a ConstraintLayout root with two required children: a contour
 * view and a PhotoView. bind looks up the contour view first and then the image view, and throws a
 * NullPointerException naming the first one missing. Both inflate overloads end in bind.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.ContourView;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContourView itemPictureContoursContourView;

  @NonNull
  public final PhotoView itemPictureImageView;

  private ItemPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContourView itemPictureContoursContourView,
      @NonNull PhotoView itemPictureImageView) {
    this.rootView = rootView;
    this.itemPictureContoursContourView = itemPictureContoursContourView;
    this.itemPictureImageView = itemPictureImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are created for the root from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root rather than the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The contour view is checked first, so when both views are absent the message names
      // item_picture_contours_contour_view.
      id = R.id.item_picture_contours_contour_view;
      ContourView itemPictureContoursContourView = ViewBindings.findChildViewById(rootView, id);
      if (itemPictureContoursContourView == null) {
        break missingId;
      }

      id = R.id.item_picture_image_view;
      // The result is cast to PhotoView on assignment, so a plain ImageView under this id throws
      // ClassCastException rather than being reported missing.
      PhotoView itemPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemPictureImageView == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null views.
      return new ItemPictureBinding((ConstraintLayout) rootView, itemPictureContoursContourView,
          itemPictureImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
