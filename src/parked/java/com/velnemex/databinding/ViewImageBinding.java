/*
 * Binds an image layout whose root is a LinearLayout containing one image view. inflate builds the
 * layout as its own root and optionally adds it to a parent. bind finds the image by ID and reuses
 * the root as the imageLayout field.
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

public final class ViewImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerViewImageView;

  /**
   * This holds the same object that getRoot() returns, because bind assigns the root to it instead
   * of looking it up.
   */
  @NonNull
  public final LinearLayout imageLayout;

  private ViewImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerViewImageView,
      @NonNull LinearLayout imageLayout) {
    this.rootView = rootView;
    this.headerViewImageView = headerViewImageView;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerViewImageView;
      ImageView headerViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerViewImageView == null) {
        break missingId;
      }

      // This view is not looked up, so it cannot trigger the missing-view error. A root that is
      // not a LinearLayout fails here with ClassCastException instead.
      LinearLayout imageLayout = (LinearLayout) rootView;

      return new ViewImageBinding((LinearLayout) rootView, headerViewImageView, imageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
