/*
 * Binds the main carousel item layout, whose MaterialCardView root holds a single ImageView.
 * inflate builds a detached card, adds it to a parent only on request, and bind resolves the image
 * or throws naming its ID.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.sparrow.R;

public final class ViewItemMainCarouselBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView carouselItemImageView;

  private ViewItemMainCarouselBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView carouselItemImageView) {
    this.rootView = rootView;
    this.carouselItemImageView = carouselItemImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMainCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMainCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back because attachToRoot is false. addView below runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_main_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMainCarouselBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the only ID the error can ever report is the image's.
    missingId: {
      id = R.id.carouselItemImageView;
      ImageView carouselItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImageView == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException, after the
      // image lookup has succeeded.
      return new ViewItemMainCarouselBinding((MaterialCardView) rootView, carouselItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
