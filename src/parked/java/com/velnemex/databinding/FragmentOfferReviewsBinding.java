/*
 * Binds the fragment_offer_reviews layout, collecting eight children of a ConstraintLayout root.
 * These are an average rating text and bar, a header guideline, a no-average-rating text, a
 * reviews RecyclerView, an AdaptiveReviewHeaderView and two more text views. inflate creates the
 * tree and passes its root to bind, which requires all eight ids to resolve and otherwise throws,
 * naming the first that did not. Callers then drive the screen through the public fields; the
 * binding stores references and holds no other state.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.nisxp.review.ui.AdaptiveReviewHeaderView;
import com.velnemex.sparrow.atoms.RatingBarView;

public final class FragmentOfferReviewsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView averageRating;

  public final RatingBarView averageRatingBar;

  /**
   * A Guideline only positions other views, but it is bound like the rest, so removing it from the
   * layout also makes bind throw.
   */
  public final Guideline guidelineHeader;

  public final TextView offerReviewsHeaderNoAverageRatingTextView;

  public final RecyclerView offerReviewsRecyclerView;

  public final AdaptiveReviewHeaderView ratingLayout;

  public final TextView totalReviews;

  public final TextView tvReviews;

  private FragmentOfferReviewsBinding(ConstraintLayout rootView, TextView averageRating,
      RatingBarView averageRatingBar, Guideline guidelineHeader,
      TextView offerReviewsHeaderNoAverageRatingTextView, RecyclerView offerReviewsRecyclerView,
      AdaptiveReviewHeaderView ratingLayout, TextView totalReviews, TextView tvReviews) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.averageRatingBar = averageRatingBar;
    this.guidelineHeader = guidelineHeader;
    this.offerReviewsHeaderNoAverageRatingTextView = offerReviewsHeaderNoAverageRatingTextView;
    this.offerReviewsRecyclerView = offerReviewsRecyclerView;
    this.ratingLayout = ratingLayout;
    this.totalReviews = totalReviews;
    this.tvReviews = tvReviews;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOfferReviewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOfferReviewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs. Attaching is then done by addView, and only when asked.
    View root = inflater.inflate(R.layout.fragment_offer_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfferReviewsBinding bind(View rootView) {
    int id;
    missingId: {
      // Checks run in the order of the statements below. With averageRatingBar and tvReviews both
      // absent, the first break happens at averageRatingBar, and only that id is reported.
      id = R.id.averageRating;
      TextView averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.averageRatingBar;
      RatingBarView averageRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingBar == null) {
        break missingId;
      }

      id = R.id.guideline_header;
      Guideline guidelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeader == null) {
        break missingId;
      }

      id = R.id.offerReviewsHeaderNoAverageRatingTextView;
      TextView offerReviewsHeaderNoAverageRatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerReviewsHeaderNoAverageRatingTextView == null) {
        break missingId;
      }

      id = R.id.offerReviewsRecyclerView;
      RecyclerView offerReviewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offerReviewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      // ratingLayout must be an AdaptiveReviewHeaderView; a view of another class under this id
      // fails with ClassCastException instead of the missing-view exception.
      AdaptiveReviewHeaderView ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.totalReviews;
      TextView totalReviews = ViewBindings.findChildViewById(rootView, id);
      if (totalReviews == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      TextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      return new FragmentOfferReviewsBinding((ConstraintLayout) rootView, averageRating,
          averageRatingBar, guidelineHeader, offerReviewsHeaderNoAverageRatingTextView,
          offerReviewsRecyclerView, ratingLayout, totalReviews, tvReviews);
    }
    // The message is the fixed prefix followed by the full resource name, of the form
    // package:id/name, for whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
