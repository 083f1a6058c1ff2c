/*
 * Binds the thumbnail and play-overlay images of item_image_video_view, whose views are inflated
 * straight into a required parent that then serves as the binding's root. bind looks up both
 * ImageFilterView children in order and throws with the first missing id's resource name.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ItemImageVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView thumbnail;

  @NonNull
  public final ImageFilterView thumbnailPlay;

  private ItemImageVideoViewBinding(@NonNull View rootView, @NonNull ImageFilterView thumbnail,
      @NonNull ImageFilterView thumbnailPlay) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.thumbnailPlay = thumbnailPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null because it receives the views and becomes the root; null throws a
    // NullPointerException named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_image_video_view, parent);
    // The parent, not a new view, is bound, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ItemImageVideoViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only once thumbnail exists; if both are missing the message names thumbnail.
      id = R.id.thumbnailPlay;
      ImageFilterView thumbnailPlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPlay == null) {
        break missingId;
      }

      return new ItemImageVideoViewBinding(rootView, thumbnail, thumbnailPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
