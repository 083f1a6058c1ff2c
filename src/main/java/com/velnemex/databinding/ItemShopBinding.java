/*
 * Inflates or binds the item_shop layout, a ConstraintLayout with six required children: three
 * text views, two plain image views and a Material ShapeableImageView. Both inflate overloads
 * create the root without attaching it, optionally add it to the parent, then pass it to bind.
 * bind validates every child before any binding exists, so callers holding an instance can rely on
 * all six fields being present.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.velnemex.R;

/**
 * A view binding implementation which holds an inflated instance of a layout resource, while
 * granting direct access to its Views.
 *
 * Rather than holding direct reference to said views via their identifier, this interface allows
 * developers to easily access Views while centralising all nullability-handling to one method.
 */
public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shopItemAddress;

  @NonNull
  public final ImageView shopItemArrow;

  @NonNull
  public final TextView shopItemDistance;

  @NonNull
  public final ShapeableImageView shopItemImage;

  @NonNull
  public final TextView shopItemTitle;

  @NonNull
  public final ImageView shopItemVerifiedIcon;

  /**
   * Parameters follow field order, and several share a type. Passing two TextViews or two
   * ImageViews in the wrong order would still compile but bind the wrong views.
   */
  private ItemShopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shopItemAddress,
      @NonNull ImageView shopItemArrow, @NonNull TextView shopItemDistance,
      @NonNull ShapeableImageView shopItemImage, @NonNull TextView shopItemTitle,
      @NonNull ImageView shopItemVerifiedIcon) {
    this.rootView = rootView;
    this.shopItemAddress = shopItemAddress;
    this.shopItemArrow = shopItemArrow;
    this.shopItemDistance = shopItemDistance;
    this.shopItemImage = shopItemImage;
    this.shopItemTitle = shopItemTitle;
    this.shopItemVerifiedIcon = shopItemVerifiedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching is done explicitly below. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the view that was missing.
    missingId: {
      id = R.id.shopItemAddress;
      TextView shopItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopItemAddress == null) {
        break missingId;
      }

      id = R.id.shopItemArrow;
      ImageView shopItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (shopItemArrow == null) {
        break missingId;
      }

      id = R.id.shopItemDistance;
      TextView shopItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopItemDistance == null) {
        break missingId;
      }

      id = R.id.shopItemImage;
      ShapeableImageView shopItemImage = ViewBindings.findChildViewById(rootView, id);
      if (shopItemImage == null) {
        break missingId;
      }

      id = R.id.shopItemTitle;
      TextView shopItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopItemTitle == null) {
        break missingId;
      }

      id = R.id.shopItemVerifiedIcon;
      ImageView shopItemVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopItemVerifiedIcon == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a ConstraintLayout, after
      // all six lookups have already passed.
      return new ItemShopBinding((ConstraintLayout) rootView, shopItemAddress, shopItemArrow,
          shopItemDistance, shopItemImage, shopItemTitle, shopItemVerifiedIcon);
    }
    // For example, a layout without shopItemDistance stops on the third lookup with id set to
    // R.id.shopItemDistance, and shopItemImage, shopItemTitle and shopItemVerifiedIcon are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
