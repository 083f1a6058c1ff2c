/*
 * Binds the review sample layout after inflating it straight into a parent the caller supplies, so
 * the parent itself becomes the binding's root. inflate adds the layout's children to the parent
 * and then hands the parent to bind. bind looks up four views by id and builds an instance only
 * when it finds every one. The instance keeps the root and the four views in final fields, so
 * callers get typed access without further lookups.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.CirclePageIndicator;
import com.velnemex.sparrow.atoms.WrapContentHeightViewPager;

public final class ViewReviewSampleBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a view declared in the
   * layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView reviewSampleAllReviewsButton;

  @NonNull
  public final TextView reviewSampleHeaderTextView;

  @NonNull
  public final CirclePageIndicator reviewSamplePageIndicator;

  @NonNull
  public final WrapContentHeightViewPager reviewSampleViewPager;

  private ViewReviewSampleBinding(@NonNull View rootView,
      @NonNull TextView reviewSampleAllReviewsButton, @NonNull TextView reviewSampleHeaderTextView,
      @NonNull CirclePageIndicator reviewSamplePageIndicator,
      @NonNull WrapContentHeightViewPager reviewSampleViewPager) {
    this.rootView = rootView;
    this.reviewSampleAllReviewsButton = reviewSampleAllReviewsButton;
    this.reviewSampleHeaderTextView = reviewSampleHeaderTextView;
    this.reviewSamplePageIndicator = reviewSamplePageIndicator;
    this.reviewSampleViewPager = reviewSampleViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewSampleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so a null parent fails with a NullPointerException
    // naming parent instead of adding views anywhere.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind receives parent rather than a separate layout root.
    inflater.inflate(R.layout.view_review_sample, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReviewSampleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss: if the button is found but the header
    // text is not, id holds R.id.reviewSampleHeaderTextView when the block exits.
    missingId: {
      id = R.id.reviewSampleAllReviewsButton;
      TextView reviewSampleAllReviewsButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewSampleAllReviewsButton == null) {
        break missingId;
      }

      id = R.id.reviewSampleHeaderTextView;
      TextView reviewSampleHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewSampleHeaderTextView == null) {
        break missingId;
      }

      id = R.id.reviewSamplePageIndicator;
      CirclePageIndicator reviewSamplePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (reviewSamplePageIndicator == null) {
        break missingId;
      }

      id = R.id.reviewSampleViewPager;
      WrapContentHeightViewPager reviewSampleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (reviewSampleViewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view, so no field is null.
      return new ViewReviewSampleBinding(rootView, reviewSampleAllReviewsButton,
          reviewSampleHeaderTextView, reviewSamplePageIndicator, reviewSampleViewPager);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message, for
    // example one ending in id/reviewSampleHeaderTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
