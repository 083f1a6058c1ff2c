/*
 * Binds the view_ads_banner layout, whose ConstraintLayout root is exposed both as the root and as
 * adsBannerView. bind searches only for adsBannerImage and throws with that id's name when it is
 * absent. Otherwise it casts the root and reuses it for both fields.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewAdsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsBannerImage;

  /**
   * The same object as rootView, not a separate child looked up by id.
   */
  @NonNull
  public final ConstraintLayout adsBannerView;

  private ViewAdsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adsBannerImage, @NonNull ConstraintLayout adsBannerView) {
    this.rootView = rootView;
    this.adsBannerImage = adsBannerImage;
    this.adsBannerView = adsBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the layout root is returned; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdsBannerBinding bind(@NonNull View rootView) {
    // With only one required child, the failure is handled inline and no labeled block is needed.
    int id = R.id.adsBannerImage;
    ImageView adsBannerImage = ViewBindings.findChildViewById(rootView, id);
    if (adsBannerImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException here if the root is not a ConstraintLayout.
    ConstraintLayout adsBannerView = (ConstraintLayout) rootView;

    return new ViewAdsBannerBinding((ConstraintLayout) rootView, adsBannerImage, adsBannerView);
  }
}
