/*
 * Binds view_review_card, whose top view is a ConstraintLayout holding a custom rating bar and
 * four text labels. Unlike the other bindings in this package, it inflates a standalone tree. The
 * inflater gets the parent only for layout parameters, and the root is added to the parent by hand
 * when attachToParent is true. bind then finds the five children and casts the root to
 * ConstraintLayout.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.RatingBarView;

public final class ViewReviewCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBarView rbReviewerRating;

  @NonNull
  public final TextView reviewTime;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final TextView reviewerText;

  @NonNull
  public final TextView tvRatingPoint;

  private ViewReviewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBarView rbReviewerRating, @NonNull TextView reviewTime,
      @NonNull TextView reviewerName, @NonNull TextView reviewerText,
      @NonNull TextView tvRatingPoint) {
    this.rootView = rootView;
    this.rbReviewerRating = rbReviewerRating;
    this.reviewTime = reviewTime;
    this.reviewerName = reviewerName;
    this.reviewerText = reviewerText;
    this.tvRatingPoint = tvRatingPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the layout root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.view_review_card, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rbReviewerRating;
      RatingBarView rbReviewerRating = ViewBindings.findChildViewById(rootView, id);
      if (rbReviewerRating == null) {
        break missingId;
      }

      id = R.id.reviewTime;
      TextView reviewTime = ViewBindings.findChildViewById(rootView, id);
      if (reviewTime == null) {
        break missingId;
      }

      id = R.id.reviewerName;
      TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.reviewerText;
      TextView reviewerText = ViewBindings.findChildViewById(rootView, id);
      if (reviewerText == null) {
        break missingId;
      }

      id = R.id.tvRatingPoint;
      TextView tvRatingPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingPoint == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not the missing-view error.
      return new ViewReviewCardBinding((ConstraintLayout) rootView, rbReviewerRating, reviewTime,
          reviewerName, reviewerText, tvRatingPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
