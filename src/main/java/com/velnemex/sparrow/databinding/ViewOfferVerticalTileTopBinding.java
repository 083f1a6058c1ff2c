/*
 * Wraps a ConstraintLayout root holding one image view so callers get it as a ShapeableImageView
 * field. inflate creates the layout detached, attaches it on request and binds it; with a single
 * view to find, bind checks it directly without a labelled block.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.velnemex.sparrow.R;

public final class ViewOfferVerticalTileTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBrandLogo;

  private ViewOfferVerticalTileTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBrandLogo) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferVerticalTileTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferVerticalTileTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent just gives layout params.
    View root = inflater.inflate(R.layout.view_offer_vertical_tile_top, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferVerticalTileTopBinding bind(@NonNull View rootView) {
    // The result is cast to ShapeableImageView at assignment, so another view class under this id
    // throws ClassCastException.
    int id = R.id.ivBrandLogo;
    ShapeableImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
    if (ivBrandLogo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to ConstraintLayout happens after the logo is found and fails for any other root
    // type.
    return new ViewOfferVerticalTileTopBinding((ConstraintLayout) rootView, ivBrandLogo);
  }
}
