/*
 * Binds skeleton_instore_demand_detail, a FrameLayout root holding a ShimmerFrameLayout and nine
 * placeholder views such as amount, article number, rating, review and separator. Callers go
 * through inflate or call bind directly. bind walks ten lookups in a fixed order, stops at the
 * first absent view and throws, and otherwise builds one immutable binding. Several ids, such as
 * skeleton_amount and skeleton_product_image, also appear in the demand skeleton, but each lookup
 * searches only under the root handed to bind, so the same id in another layout does not
 * interfere.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velnemex.R;

public final class SkeletonInstoreDemandDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final View skeletonAmount;

  @NonNull
  public final View skeletonArticleNumber;

  @NonNull
  public final View skeletonDescription;

  @NonNull
  public final View skeletonProductImage;

  @NonNull
  public final View skeletonProductName;

  @NonNull
  public final View skeletonRating;

  @NonNull
  public final View skeletonReview;

  @NonNull
  public final View skeletonSeparator;

  @NonNull
  public final View skeletonStateText;

  /**
   * Private, so only bind creates instances, and only once all ten views are found.
   */
  private SkeletonInstoreDemandDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull View skeletonAmount,
      @NonNull View skeletonArticleNumber, @NonNull View skeletonDescription,
      @NonNull View skeletonProductImage, @NonNull View skeletonProductName,
      @NonNull View skeletonRating, @NonNull View skeletonReview, @NonNull View skeletonSeparator,
      @NonNull View skeletonStateText) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.skeletonAmount = skeletonAmount;
    this.skeletonArticleNumber = skeletonArticleNumber;
    this.skeletonDescription = skeletonDescription;
    this.skeletonProductImage = skeletonProductImage;
    this.skeletonProductName = skeletonProductName;
    this.skeletonRating = skeletonRating;
    this.skeletonReview = skeletonReview;
    this.skeletonSeparator = skeletonSeparator;
    this.skeletonStateText = skeletonStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonInstoreDemandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonInstoreDemandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which is
    // what bind expects. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.skeleton_instore_demand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonInstoreDemandDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // If skeleton_rating and skeleton_separator are both absent, the checks break at
    // skeleton_rating, the seventh lookup, and only that id is reported; the separator is never
    // examined.
    missingId: {
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // Ids carry underscores while the fields are camelCase, so skeleton_article_number maps to
      // skeletonArticleNumber.
      id = R.id.skeleton_amount;
      View skeletonAmount = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAmount == null) {
        break missingId;
      }

      id = R.id.skeleton_article_number;
      View skeletonArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (skeletonArticleNumber == null) {
        break missingId;
      }

      id = R.id.skeleton_description;
      View skeletonDescription = ViewBindings.findChildViewById(rootView, id);
      if (skeletonDescription == null) {
        break missingId;
      }

      id = R.id.skeleton_product_image;
      View skeletonProductImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProductImage == null) {
        break missingId;
      }

      id = R.id.skeleton_product_name;
      View skeletonProductName = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProductName == null) {
        break missingId;
      }

      id = R.id.skeleton_rating;
      View skeletonRating = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRating == null) {
        break missingId;
      }

      id = R.id.skeleton_review;
      View skeletonReview = ViewBindings.findChildViewById(rootView, id);
      if (skeletonReview == null) {
        break missingId;
      }

      id = R.id.skeleton_separator;
      View skeletonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSeparator == null) {
        break missingId;
      }

      id = R.id.skeleton_state_text;
      View skeletonStateText = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStateText == null) {
        break missingId;
      }

      return new SkeletonInstoreDemandDetailBinding((FrameLayout) rootView, shimmerFrameLayout,
          skeletonAmount, skeletonArticleNumber, skeletonDescription, skeletonProductImage,
          skeletonProductName, skeletonRating, skeletonReview, skeletonSeparator,
          skeletonStateText);
    }
    // id still holds the lookup that broke out; getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
