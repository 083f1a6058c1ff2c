/*
 * Binds the self-promo card layout: a MaterialCardView root with one AppCompatImageView inside.
 * inflate builds R.layout.cell_self_promo_card, and bind resolves the image by id and returns a
 * binding that holds the card and the image.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.sparrow.R;

public final class CellSelfPromoCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * bind only locates this view; no image source is set on it here.
   */
  @NonNull
  public final AppCompatImageView imageView;

  private CellSelfPromoCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSelfPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSelfPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and attaching is a separate step below. So parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_self_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSelfPromoCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so the layout's top element must be that class or a
      // subclass, or the cast throws ClassCastException.
      return new CellSelfPromoCardBinding((MaterialCardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
