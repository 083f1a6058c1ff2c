/*
 * Declares the data binding for the activity_offer_reviews layout. It holds the layout's nine
 * views as public final fields and the bindable OfferReviewsViewModel, and leaves setViewmodel to
 * the generated subclass. The static inflate and bind methods go through ViewDataBinding with
 * either the default binding component or one passed in.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.RatingBarView;
import com.velnemex.ui.feature.node.view.TopHeaderView;
import com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel;
import com.velnemex.ui.feature.review.view.AdaptiveReviewHeaderView;

public abstract class ActivityOfferReviewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageRating;

  @NonNull
  public final RatingBarView averageRatingBar;

  @NonNull
  public final Guideline guidelineHeader;

  @NonNull
  public final TextView offerReviewsHeaderNoAverageRatingTextView;

  @NonNull
  public final TopHeaderView offerReviewsHeaderView;

  @NonNull
  public final RecyclerView offerReviewsRecyclerView;

  @NonNull
  public final AdaptiveReviewHeaderView ratingLayout;

  @NonNull
  public final TextView totalReviews;

  @NonNull
  public final TextView tvReviews;

  @Bindable
  protected OfferReviewsViewModel mViewmodel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the views are stored as
   * given and never reassigned.
   */
  protected ActivityOfferReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView averageRating, RatingBarView averageRatingBar, Guideline guidelineHeader,
      TextView offerReviewsHeaderNoAverageRatingTextView, TopHeaderView offerReviewsHeaderView,
      RecyclerView offerReviewsRecyclerView, AdaptiveReviewHeaderView ratingLayout,
      TextView totalReviews, TextView tvReviews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRating = averageRating;
    this.averageRatingBar = averageRatingBar;
    this.guidelineHeader = guidelineHeader;
    this.offerReviewsHeaderNoAverageRatingTextView = offerReviewsHeaderNoAverageRatingTextView;
    this.offerReviewsHeaderView = offerReviewsHeaderView;
    this.offerReviewsRecyclerView = offerReviewsRecyclerView;
    this.ratingLayout = ratingLayout;
    this.totalReviews = totalReviews;
    this.tvReviews = tvReviews;
  }

  /**
   * The subclass implements this, and it also marks the binding dirty and asks for a rebind.
   */
  public abstract void setViewmodel(@Nullable OfferReviewsViewModel viewmodel);

  @Nullable
  public OfferReviewsViewModel getViewmodel() {
    // Returns the last view model set, or null before any call.
    return mViewmodel;
  }

  @NonNull
  public static ActivityOfferReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfferReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed to inflateInternal unchanged, and the cast result is tied to the
    // activity_offer_reviews layout id.
    return ViewDataBinding.<ActivityOfferReviewsBinding>inflateInternal(inflater, R.layout.activity_offer_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfferReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfferReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityOfferReviewsBinding>inflateInternal(inflater, R.layout.activity_offer_reviews, null, false, component);
  }

  public static ActivityOfferReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfferReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_offer_reviews; the cast relies on the base bind
    // returning this layout's binding.
    return (ActivityOfferReviewsBinding)bind(component, view, R.layout.activity_offer_reviews);
  }
}
