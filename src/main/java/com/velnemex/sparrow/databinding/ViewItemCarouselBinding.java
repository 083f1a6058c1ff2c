/*
 * Holds a typed reference to the single image inside the view_item_carousel layout, whose root is
 * a MaterialCardView. Both inflate overloads create the card without attaching it, optionally add
 * it to a parent, and pass the card to bind, which finds the image and either returns the binding
 * or throws with the missing ID's name.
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

public final class ViewItemCarouselBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView carouselItemImageView;

  private ViewItemCarouselBinding(@NonNull MaterialCardView rootView,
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
  public static ViewItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while leaving
    // attachment to the check below; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselItemImageView;
      ImageView carouselItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImageView == null) {
        break missingId;
      }

      // The cast assumes rootView is the card produced by this layout; any other root type raises
      // ClassCastException here, after the image lookup has already succeeded.
      return new ViewItemCarouselBinding((MaterialCardView) rootView, carouselItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
