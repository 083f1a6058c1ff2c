/*
 * Binds the item_camera layout, a ConstraintLayout root holding one required camera view that is
 * exposed as itemCameraView; bind is the only path to an instance and both inflate overloads end
 * there.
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

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.proofcapture.view.ContourDetectionCameraView;

public final class ItemCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContourDetectionCameraView itemCameraView;

  private ItemCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContourDetectionCameraView itemCameraView) {
    this.rootView = rootView;
    this.itemCameraView = itemCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root for bind. Attaching, when asked for, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // With a single lookup, a failure here always reports R.id.item_camera_view.
      id = R.id.item_camera_view;
      ContourDetectionCameraView itemCameraView = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCameraBinding((ConstraintLayout) rootView, itemCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
