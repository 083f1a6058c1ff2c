/*
 * Ties the image_cache_full_screen layout to typed fields: inflate builds the view tree and hands
 * its root to bind, which finds the one required ImageView by id and wraps it with the
 * LinearLayout root. If that view is missing, bind throws NullPointerException naming the id, so a
 * binding exists only when its view was found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ImageCacheFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCacheFullScreenImageView;

  private ImageCacheFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCacheFullScreenImageView) {
    this.rootView = rootView;
    this.imageCacheFullScreenImageView = imageCacheFullScreenImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCacheFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCacheFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build LayoutParams for it, and attaching is left
    // to the next step; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.image_cache_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCacheFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // the code below turns into a resource name.
    missingId: {
      id = R.id.image_cache_full_screen_image_view;
      ImageView imageCacheFullScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageCacheFullScreenImageView == null) {
        break missingId;
      }

      return new ImageCacheFullScreenBinding((LinearLayout) rootView,
          imageCacheFullScreenImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
