/*
 * Collects the nine child views of the view_coupon layout into final public fields: validation,
 * abandon and highlight images, amount, highlight, subtitle and title texts, a product
 * ImageFilterView and a RatingBarView. Callers use inflate to add the layout's views into an
 * existing parent, which then serves as root, or call bind on a view that already contains them.
 * bind checks each id in turn and either returns a complete holder or throws with the resource
 * name of the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.RatingBarView;

public final class ViewCouponBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind; every coupon field is found
   * beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView couponValidated;

  @NonNull
  public final ImageView couponViewAbandonImageView;

  @NonNull
  public final TextView couponViewAmountTextView;

  @NonNull
  public final ImageView couponViewHighlightImageView;

  @NonNull
  public final TextView couponViewHighlightTextView;

  /**
   * Typed as ImageFilterView, so the view carrying this id in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ImageFilterView couponViewProductImageView;

  @NonNull
  public final RatingBarView couponViewRatingBarView;

  @NonNull
  public final TextView couponViewSubtitleTextView;

  @NonNull
  public final TextView couponViewTitleTextView;

  private ViewCouponBinding(@NonNull View rootView, @NonNull ImageView couponValidated,
      @NonNull ImageView couponViewAbandonImageView, @NonNull TextView couponViewAmountTextView,
      @NonNull ImageView couponViewHighlightImageView,
      @NonNull TextView couponViewHighlightTextView,
      @NonNull ImageFilterView couponViewProductImageView,
      @NonNull RatingBarView couponViewRatingBarView,
      @NonNull TextView couponViewSubtitleTextView, @NonNull TextView couponViewTitleTextView) {
    this.rootView = rootView;
    this.couponValidated = couponValidated;
    this.couponViewAbandonImageView = couponViewAbandonImageView;
    this.couponViewAmountTextView = couponViewAmountTextView;
    this.couponViewHighlightImageView = couponViewHighlightImageView;
    this.couponViewHighlightTextView = couponViewHighlightTextView;
    this.couponViewProductImageView = couponViewProductImageView;
    this.couponViewRatingBarView = couponViewRatingBarView;
    this.couponViewSubtitleTextView = couponViewSubtitleTextView;
    this.couponViewTitleTextView = couponViewTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with a NullPointerException whose message is just the argument
    // name, since nothing would receive the inflated views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes inflate return parent, so the result is dropped and bind searches
    // parent for the coupon views.
    inflater.inflate(R.layout.view_coupon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCouponBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call; the code after
    // the block runs only on that path.
    missingId: {
      // findChildViewById returns whatever type the local variable declares; a view carrying this
      // id but of another class would end in a ClassCastException rather than the missing-id error
      // below.
      id = R.id.couponValidated;
      ImageView couponValidated = ViewBindings.findChildViewById(rootView, id);
      if (couponValidated == null) {
        break missingId;
      }

      id = R.id.couponViewAbandonImageView;
      ImageView couponViewAbandonImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewAbandonImageView == null) {
        break missingId;
      }

      id = R.id.couponViewAmountTextView;
      TextView couponViewAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewAmountTextView == null) {
        break missingId;
      }

      id = R.id.couponViewHighlightImageView;
      ImageView couponViewHighlightImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewHighlightImageView == null) {
        break missingId;
      }

      id = R.id.couponViewHighlightTextView;
      TextView couponViewHighlightTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewHighlightTextView == null) {
        break missingId;
      }

      id = R.id.couponViewProductImageView;
      ImageFilterView couponViewProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewProductImageView == null) {
        break missingId;
      }

      id = R.id.couponViewRatingBarView;
      RatingBarView couponViewRatingBarView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewRatingBarView == null) {
        break missingId;
      }

      id = R.id.couponViewSubtitleTextView;
      TextView couponViewSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.couponViewTitleTextView;
      TextView couponViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponViewTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, matching the @NonNull promise
      // on every field.
      return new ViewCouponBinding(rootView, couponValidated, couponViewAbandonImageView,
          couponViewAmountTextView, couponViewHighlightImageView, couponViewHighlightTextView,
          couponViewProductImageView, couponViewRatingBarView, couponViewSubtitleTextView,
          couponViewTitleTextView);
    }
    // getResourceName gives the qualified name in the form package:id/name, so the message names
    // the layout id, such as couponViewTitleTextView, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
