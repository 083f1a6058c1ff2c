/*
 * Binds a slideshow item layout, keeping its caption text and image as final fields found under a
 * root view. inflate places the layout inside a required parent and binds that parent. bind
 * returns a holder only when both views exist and otherwise throws with the resource name of the
 * missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

import java.util.Objects;

public final class ItemSlideShowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView slideshowItemCaptionTextView;

  @NonNull
  public final ImageView slideshowItemImageView;

  private ItemSlideShowBinding(@NonNull View rootView,
      @NonNull TextView slideshowItemCaptionTextView, @NonNull ImageView slideshowItemImageView) {
    this.rootView = rootView;
    this.slideshowItemCaptionTextView = slideshowItemCaptionTextView;
    this.slideshowItemImageView = slideshowItemImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideShowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is needed because inflation attaches into parent, and the same parent is then
    // passed to bind as the root that getRoot returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_slide_show, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSlideShowBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.slideshowItemCaptionTextView;
      // The caption is looked up first, so when neither view exists the error names the caption
      // id.
      TextView slideshowItemCaptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideshowItemCaptionTextView == null) {
        break missingId;
      }

      id = R.id.slideshowItemImageView;
      ImageView slideshowItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideshowItemImageView == null) {
        break missingId;
      }

      return new ItemSlideShowBinding((View) rootView, slideshowItemCaptionTextView,
          slideshowItemImageView);
    }
    // Turns the numeric id left by the break into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
