/*
 * Binds the views of the item_coupon layout into typed final fields, so callers reach the coupon
 * view, rating bar, rating value, review text, status text and survey button without repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * every child id in a fixed order and constructs the object only when all six are found. The root
 * itself is cast to ConstraintLayout and returned by getRoot. A missing child aborts binding with
 * a NullPointerException naming the resource, so a returned binding always has every field set.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.RatingBarView;
import com.velnemex.ui.feature.purchases.main.view.CouponViewDetail;
import com.velnemex.ui.feature.purchases.main.view.DetailButton;

public final class ItemCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CouponViewDetail couponDetailCouponView;

  @NonNull
  public final RatingBarView couponDetailRatingBarView;

  @NonNull
  public final TextView couponDetailRatingValue;

  @NonNull
  public final TextView couponDetailReviewTextView;

  @NonNull
  public final TextView couponDetailStatusTextView;

  @NonNull
  public final DetailButton couponDetailSurveyDetailButton;

  /**
   * Only bind calls this, after every child lookup has succeeded, so each field is non-null from
   * construction on.
   */
  private ItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponViewDetail couponDetailCouponView, @NonNull RatingBarView couponDetailRatingBarView,
      @NonNull TextView couponDetailRatingValue, @NonNull TextView couponDetailReviewTextView,
      @NonNull TextView couponDetailStatusTextView, @NonNull DetailButton couponDetailSurveyDetailButton) {
    this.rootView = rootView;
    this.couponDetailCouponView = couponDetailCouponView;
    this.couponDetailRatingBarView = couponDetailRatingBarView;
    this.couponDetailRatingValue = couponDetailRatingValue;
    this.couponDetailReviewTextView = couponDetailReviewTextView;
    this.couponDetailStatusTextView = couponDetailStatusTextView;
    this.couponDetailSurveyDetailButton = couponDetailSurveyDetailButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and its layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while attaching stays under attachToParent; when that flag is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.couponDetailCouponView;
      CouponViewDetail couponDetailCouponView = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailCouponView == null) {
        break missingId;
      }

      id = R.id.couponDetailRatingBarView;
      RatingBarView couponDetailRatingBarView = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailRatingBarView == null) {
        break missingId;
      }

      id = R.id.couponDetailRatingValue;
      TextView couponDetailRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailRatingValue == null) {
        break missingId;
      }

      id = R.id.couponDetailReviewTextView;
      TextView couponDetailReviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailReviewTextView == null) {
        break missingId;
      }

      id = R.id.couponDetailStatusTextView;
      TextView couponDetailStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailStatusTextView == null) {
        break missingId;
      }

      id = R.id.couponDetailSurveyDetailButton;
      DetailButton couponDetailSurveyDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailSurveyDetailButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root is another
      // type.
      return new ItemCouponBinding((ConstraintLayout) rootView, couponDetailCouponView,
          couponDetailRatingBarView, couponDetailRatingValue, couponDetailReviewTextView,
          couponDetailStatusTextView, couponDetailSurveyDetailButton);
    }
    // getResourceName turns the last id tried into its package:type/entry name; for example, if
    // only the rating value view is absent, id still holds R.id.couponDetailRatingValue here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
