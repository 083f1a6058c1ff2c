/*
 * Binds the offer slideshow layout, whose root is a constraint layout, to ten required child
 * views, among them a view pager, five outlined text views and a share image. Both inflate methods
 * build the view tree detached and then hand it to bind. bind looks up each child by id in a fixed
 * order and fails with the first id it cannot find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.features.commons.views.OutlineTextView;
import com.velnemex.sparrow.atoms.CirclePageIndicator;

public final class ViewOfferSlideShowBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a root of any other type
   * makes bind throw ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final CirclePageIndicator circlesPageIndicatorSlideshow;

  public final OutlineTextView lifecycleStatusSlideshow;

  public final LinearLayout nodeStatusLayout;

  public final OutlineTextView priceAfter;

  public final OutlineTextView priceBefore;

  public final OutlineTextView priceHighlight;

  public final OutlineTextView priceStrikeThrough;

  public final ImageView slideshowShareImage;

  public final AppCompatLottieAnimationView usabilityAnimationView;

  public final ViewPager viewPagerOffer;

  private ViewOfferSlideShowBinding(ConstraintLayout rootView,
      CirclePageIndicator circlesPageIndicatorSlideshow, OutlineTextView lifecycleStatusSlideshow,
      LinearLayout nodeStatusLayout, OutlineTextView priceAfter, OutlineTextView priceBefore,
      OutlineTextView priceHighlight, OutlineTextView priceStrikeThrough,
      ImageView slideshowShareImage, AppCompatLottieAnimationView usabilityAnimationView,
      ViewPager viewPagerOffer) {
    this.rootView = rootView;
    this.circlesPageIndicatorSlideshow = circlesPageIndicatorSlideshow;
    this.lifecycleStatusSlideshow = lifecycleStatusSlideshow;
    this.nodeStatusLayout = nodeStatusLayout;
    this.priceAfter = priceAfter;
    this.priceBefore = priceBefore;
    this.priceHighlight = priceHighlight;
    this.priceStrikeThrough = priceStrikeThrough;
    this.slideshowShareImage = slideshowShareImage;
    this.usabilityAnimationView = usabilityAnimationView;
    this.viewPagerOffer = viewPagerOffer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewOfferSlideShowBinding inflate(LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static ViewOfferSlideShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching is done
    // separately below, and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_offer_slide_show, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewOfferSlideShowBinding bind(View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so on a break id names the first missing
    // view. For example, if price_before is absent, the four earlier checks pass, id is set to
    // R.id.price_before, and the message reports that resource's name.
    missingId: {
      id = R.id.circles_page_indicator_slideshow;
      CirclePageIndicator circlesPageIndicatorSlideshow = ViewBindings.findChildViewById(rootView, id);
      if (circlesPageIndicatorSlideshow == null) {
        break missingId;
      }

      id = R.id.lifecycle_status_slideshow;
      OutlineTextView lifecycleStatusSlideshow = ViewBindings.findChildViewById(rootView, id);
      if (lifecycleStatusSlideshow == null) {
        break missingId;
      }

      id = R.id.node_status_layout;
      LinearLayout nodeStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodeStatusLayout == null) {
        break missingId;
      }

      id = R.id.price_after;
      OutlineTextView priceAfter = ViewBindings.findChildViewById(rootView, id);
      if (priceAfter == null) {
        break missingId;
      }

      id = R.id.price_before;
      OutlineTextView priceBefore = ViewBindings.findChildViewById(rootView, id);
      if (priceBefore == null) {
        break missingId;
      }

      id = R.id.price_highlight;
      OutlineTextView priceHighlight = ViewBindings.findChildViewById(rootView, id);
      if (priceHighlight == null) {
        break missingId;
      }

      id = R.id.price_strike_through;
      OutlineTextView priceStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (priceStrikeThrough == null) {
        break missingId;
      }

      id = R.id.slideshow_share_image;
      ImageView slideshowShareImage = ViewBindings.findChildViewById(rootView, id);
      if (slideshowShareImage == null) {
        break missingId;
      }

      id = R.id.usability_animation_view;
      AppCompatLottieAnimationView usabilityAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (usabilityAnimationView == null) {
        break missingId;
      }

      id = R.id.view_pager_offer;
      ViewPager viewPagerOffer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOffer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all ten views are found.
      return new ViewOfferSlideShowBinding((ConstraintLayout) rootView,
          circlesPageIndicatorSlideshow, lifecycleStatusSlideshow, nodeStatusLayout, priceAfter,
          priceBefore, priceHighlight, priceStrikeThrough, slideshowShareImage,
          usabilityAnimationView, viewPagerOffer);
    }
    // The missing view is reported as a NullPointerException carrying the full resource name of
    // its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
